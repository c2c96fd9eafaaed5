package com.alibaba.pictures.richtext.sdk.htmlparser.callback;

/** Told when a parsed HTML view changes. */
public interface ViewChangeNotify {
}
