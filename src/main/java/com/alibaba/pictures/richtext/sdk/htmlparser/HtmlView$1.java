package com.alibaba.pictures.richtext.sdk.htmlparser;

class HtmlView$1 implements Runnable {

    @Override
    public final void run() {
        throw null;
    }

}
