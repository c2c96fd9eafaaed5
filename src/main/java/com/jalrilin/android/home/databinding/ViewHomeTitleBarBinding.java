package com.jalrilin.android.home.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.garsavan.uikit.ui.widget.RobotoTextView;
import com.garsavan.uikit.ui.widget.SafeAreaFrameLayout;

/**
 * Title bar view holder; getRoot returns the SafeAreaFrameLayout given to the constructor, and
 * title is the RobotoTextView.
 */
public final class ViewHomeTitleBarBinding implements ViewBinding {
    public final SafeAreaFrameLayout rootLayout;
    public final RobotoTextView title;

    public ViewHomeTitleBarBinding(SafeAreaFrameLayout rootLayout, RobotoTextView title) {
        super();
        this.rootLayout = rootLayout;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return (View) this.rootLayout;
    }
}
