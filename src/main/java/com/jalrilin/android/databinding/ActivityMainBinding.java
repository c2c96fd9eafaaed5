/*
 * Wraps the root FrameLayout of activity_main and has no child view fields. inflate uses no
 * parent, and its cast throws ClassCastException if the layout's root is a different type. The
 * constructor is private, so inflate is the only way to build one.
 */
package com.jalrilin.android.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.jalrilin.android.R;

/**
 * The host activity's layout: the navigation host filling the screen.
 */
public final class ActivityMainBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ActivityMainBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding((FrameLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
