/*
 * Models a parsed HTML node with a nested attribute holder, and gives each of them a readable text
 * form for logs.
 */
package com.alibaba.pictures.richtext.sdk.htmlparser;

public class HtmlNode {
    public static class HtmlAttr {

        @Override
        public final String toString() {
            // The text does not read any state: every entry is 0, giving {color:0, fontSize:0, … ,
            // damaiHeight:0}.
            StringBuilder sb = new StringBuilder("{");
            sb.append("color:").append(0);
            sb.append(", fontSize:").append(0);
            sb.append(", textAlign:").append(0);
            sb.append(", textDecoration:").append(0);
            sb.append(", align:").append(0);
            sb.append(", width:").append(0);
            sb.append(", height:").append(0);
            sb.append(", damaiWidth:").append(0);
            sb.append(", damaiHeight:").append(0);
            sb.append("}");
            return sb.toString();
        }
    }


    @Override
    public final String toString() {
        // Lists the name, type and attr entries in that order, separated by commas.
        StringBuilder sb = new StringBuilder();
        sb.append("name:").append((String) null);
        sb.append(", type:").append(0);
        sb.append(", attr:").append("{").append((Object) null);
        return sb.toString();
    }
}
