/*
 * Implements ParserCallback and ImageGetterCallBack together and declares no members itself.
 */
package com.alibaba.pictures.richtext.sdk.htmlparser;

import com.alibaba.pictures.richtext.sdk.htmlparser.callback.ImageGetterCallBack;

public class SpanConverter implements ParserCallback, ImageGetterCallBack {

}
