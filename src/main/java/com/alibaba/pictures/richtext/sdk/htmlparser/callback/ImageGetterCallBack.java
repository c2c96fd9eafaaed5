/*
 * Declares no methods; RichTextConvert and SpanConverter both implement it.
 */
package com.alibaba.pictures.richtext.sdk.htmlparser.callback;

public interface ImageGetterCallBack {

}
