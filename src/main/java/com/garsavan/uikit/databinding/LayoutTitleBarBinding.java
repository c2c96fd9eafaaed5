/*
 * Holds the title bar's back button and title text, with the IMSTitleBar itself as the root;
 * unlike the other two fields, the root is private and is reached through getRoot. inflate passes
 * the inflater's context, the parent and 0 to TitleBarBinder and casts what invoke returns. The
 * attachToParent argument is never passed on.
 */
package com.garsavan.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garsavan.uikit.ui.widget.IMSTextView;
import com.garsavan.uikit.ui.widget.IMSTitleBar;
import com.garsavan.uikit.ui.widget.iconfont.HKIconFontTextView;

/**
 * Views of layout_title_bar, a merge layout inflated into its IMSTitleBar: back button and title.
 */
public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final IMSTitleBar rootView;
  @NonNull
  public final HKIconFontTextView backButton;
  @NonNull
  public final IMSTextView titleView;

  public LayoutTitleBarBinding(@NonNull IMSTitleBar rootView, @NonNull HKIconFontTextView backButton,
      @NonNull IMSTextView titleView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge, so it is always attached to [parent], which must be the title bar. */
  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // The cast throws ClassCastException at run time if invoke returns anything other than a
    // LayoutTitleBarBinding.
    return (LayoutTitleBarBinding) new TitleBarBinder(inflater.getContext(), parent, 0).invoke();
  }
}
