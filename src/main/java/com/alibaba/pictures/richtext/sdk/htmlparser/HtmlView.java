package com.alibaba.pictures.richtext.sdk.htmlparser;

import com.alibaba.pictures.richtext.sdk.htmlparser.callback.ViewChangeNotify;

public class HtmlView implements ViewChangeNotify {

}
