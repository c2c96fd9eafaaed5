/*
 * Holds the three views of fragment_basic in public final fields, each set once by the
 * constructor. getRoot returns the LinearLayout, which BasicFragment returns from onCreateView.
 * There is no inflate or bind method, so whoever builds an instance must already have the three
 * views.
 */
package com.garsavan.uikit.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garsavan.uikit.ui.widget.IMSTitleBar;

/**
 * Views of fragment_basic: the title bar over the content container. Bound by BasicFragment's lazy.
 */
public final class FragmentBasicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final FrameLayout contentView;
  @NonNull
  public final IMSTitleBar titlebar;

  public FragmentBasicBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentView,
      @NonNull IMSTitleBar titlebar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
