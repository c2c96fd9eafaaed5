/*
 * Inflates fragment_flutter_tab_page without a parent and keeps its root FrameLayout. The binding
 * holds no other views, so getRoot is the whole layout.
 */
package com.garsavan.flutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garsavan.flutter.R;

/**
 * Views of fragment_flutter_tab_page: the container the tab's Flutter page is added to.
 */
public final class FragmentFlutterTabPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentFlutterTabPageBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlutterTabPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back detached and its XML layout
    // params are not applied. The cast fails if the layout's root is not a FrameLayout.
    return new FragmentFlutterTabPageBinding((FrameLayout) inflater.inflate(R.layout.fragment_flutter_tab_page, null, false));
  }
}
