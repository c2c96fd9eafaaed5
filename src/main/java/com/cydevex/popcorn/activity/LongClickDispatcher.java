/*
 * Routes a long click to one of two static handlers picked by the type passed in: 0 goes to
 * ShowInfoActivityV2.onCopyLongClick, and any other value goes to
 * GalveMexH5Activity.hideOnLongClick.
 */
package com.cydevex.popcorn.activity;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvemex.android.h5container.ui.GalveMexH5Activity;

public final class LongClickDispatcher implements View.OnLongClickListener {
    public final int type;
    public final KeyEvent.Callback target;

    public LongClickDispatcher(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The target is cast to match the type, so a caller pairing 0 with anything but a
        // ShowInfoActivityV2 gets a ClassCastException.
        switch (this.type) {
            case 0:
                return ShowInfoActivityV2.onCopyLongClick((ShowInfoActivityV2) this.target, view);
            default:
                return GalveMexH5Activity.hideOnLongClick((FloatingActionButton) this.target, view);
        }
    }
}
