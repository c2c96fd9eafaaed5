/*
 * Shows a tip popup below a title text view after a delay, selected by mode; only mode 0 has an
 * action, and any other mode returns without effect. Because it runs later than it was created, it
 * first confirms the anchor is still attached and the popup is still the one the title view holds.
 */
package com.jalrilin.android.home.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.garsavan.basic.currency.CurrencyUtil;
import com.garsavan.uikit.ui.widget.RobotoTextView;
import com.jalrilin.android.home.ui.widget.HomeTitleView;

/**
 * Deferred task shared by several call sites; {@code mode} selects which action
 * runs with the four captured objects.
 */
public final class PopupRunnable implements Runnable {
    public final int mode;
    public final Object first, second, third, fourth;

    public PopupRunnable(int mode, Object first, Object second, Object third, Object fourth) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        Object param = second;
        Object call = first;
        Object param2 = third;
        Object result = fourth;
        switch (mode) {
            case 0:
                RobotoTextView robotoTextView = (RobotoTextView) call;
                // Skips showing if the anchor has left the window or the title view has since
                // replaced its popup, so a stale popup is not displayed.
                if (robotoTextView.isAttachedToWindow() && ((HomeTitleView) param).popupWindow == param2) {
                    // UNSPECIFIED specs let the content report its natural width before it is
                    // shown.
                    int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    ((View) result).measure(unspecified, unspecified);
                    int measuredWidth = ((View) result).getMeasuredWidth();
                    // The x offset puts the popup's right edge at the anchor's end padding; for
                    // example, width 300, content 120 and paddingEnd 16 give 164.
                    int width = (robotoTextView.getWidth() - measuredWidth) - robotoTextView.getPaddingEnd();
                    try {
                        ((PopupWindow) param2).showAsDropDown(robotoTextView, width, 4);
                        // Recorded only when showAsDropDown returns without throwing; on failure
                        // the exception is printed and the tip stays unmarked.
                        CurrencyUtil.INSTANCE.markSwitchTipsShown();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
        }
    }
}
