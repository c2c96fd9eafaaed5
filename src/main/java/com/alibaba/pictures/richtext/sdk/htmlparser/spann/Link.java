/*
 * A clickable span whose tap does nothing; it colours its text blue and turns off the default
 * underline.
 */
package com.alibaba.pictures.richtext.sdk.htmlparser.spann;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class Link extends ClickableSpan {

    @Override
    public final void onClick(View v) {
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setColor((0xff4078c0));
        ds.setUnderlineText(false);
    }

}
