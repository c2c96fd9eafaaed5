/*
 * Declares no methods; RichTextConvert and SpanConverter both implement it.
 */
package com.alibaba.pictures.richtext.sdk.htmlparser;

public interface ParserCallback {

}
