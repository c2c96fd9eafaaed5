/*
 * Implements ViewChangeNotify and nests PostedRunnable, a static Runnable that needs no HtmlView
 * instance.
 */
package com.alibaba.pictures.richtext.sdk.htmlparser;

import com.alibaba.pictures.richtext.sdk.htmlparser.callback.ViewChangeNotify;

public class HtmlView implements ViewChangeNotify {

    static class PostedRunnable implements Runnable {

        @Override
        public final void run() {
            throw null;
        }

    }

}
