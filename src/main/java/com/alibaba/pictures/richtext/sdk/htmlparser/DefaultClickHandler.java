package com.alibaba.pictures.richtext.sdk.htmlparser;

import com.alibaba.pictures.richtext.sdk.htmlparser.callback.SpanClickListener;

/**
 * SpanClickListener declares no methods, so nothing needs overriding.
 */
public class DefaultClickHandler implements SpanClickListener {

}
