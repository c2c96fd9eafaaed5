/*
 * Runnable that moves a TextView vertically by setting its translationY to a value captured at
 * construction, ready to be posted and run later.
 */
package com.garsavan.home.ui.anim;

import android.widget.TextView;

public final class TranslateRunnable implements Runnable {
    public final int selector;
    public final float translationY;
    public final TextView view;

    public TranslateRunnable(TextView textView, int n, float f) {
        this.selector = n;
        this.view = textView;
        this.translationY = f;
    }

    @Override
    public final void run() {
        // Selector 0 and every other value apply the same stored translation.
        switch (this.selector) {
            case 0: {
                this.view.setTranslationY(this.translationY);
                return;
            }
        }
        this.view.setTranslationY(this.translationY);
    }
}
