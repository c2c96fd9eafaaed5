/*
 * Inflates fragment_splash without a parent and finds its logo image by id. The root cast requires
 * a FrameLayout, and a layout without the logo id leaves ivVtSplash null instead of throwing. The
 * constructor is private, so inflate is the only way to build one.
 */
package com.jalrilin.android.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.jalrilin.android.R;

/**
 * The splash page's layout: the logo in the middle.
 */
public final class FragmentSplashBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView ivVtSplash;

    private FragmentSplashBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.ivVtSplash = rootView.findViewById(R.id.iv_vt_splash);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentSplashBinding inflate(LayoutInflater inflater) {
        return new FragmentSplashBinding((FrameLayout) inflater.inflate(R.layout.fragment_splash, null, false));
    }
}
