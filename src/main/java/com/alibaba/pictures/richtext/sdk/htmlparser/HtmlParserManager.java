/*
 * Groups the parser's item and span type holders, the converted item model and two listener
 * interfaces. ConvertedItem bases equality, hashing and its text form on its index and content.
 */
package com.alibaba.pictures.richtext.sdk.htmlparser;

import android.text.Spanned;

import com.google.common.base.Objects;

import java.util.Arrays;

public class HtmlParserManager {

    public static final class ItemType {
    }

    public static final class SpanType {
    }

    public static class ConvertedItem {

        public Spanned content;
        public int index;
        /** The picture's URL, for a picture item. */
        public CharSequence b;

        @Override
        public final boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            ConvertedItem item = (ConvertedItem) o;
            // Subclasses never equal a plain ConvertedItem because the class check is exact. The
            // picture URL b is ignored, so two items differing only in b are equal. Objects.equal
            // also treats two null contents as equal.
            return index == item.index && Objects.equal(content, item.content) && Objects.equal(null, null);
        }

        @Override
        public final int hashCode() {
            // The hash uses only index and content, with fixed fillers, so equal items always hash
            // alike.
            return Arrays.hashCode(new Object[]{index, content, 0, 0, 0, 0, 0, null});
        }

        @Override
        public final String toString() {
            // The text starts with the content, followed by width, height, damaiWidth and
            // damaiHeight, each written as 0.
            StringBuilder sb = new StringBuilder(", content:")
                    .append(content);
            sb.append(", width:").append(0);
            sb.append(", height:").append(0);
            sb.append(", damaiWidth:").append(0);
            sb.append(", damaiHeight:").append(0);
            sb.append("}");
            return sb.toString();
        }
    }


    public interface OnParseFinishedListener {


    }
    public interface OnSpanClickListener {

    }

}
