/*
 * Empty parser class; it declares no members and holds no state.
 */
package com.alibaba.pictures.richtext.sdk.htmlparser;

public class HtmlParser {
}
