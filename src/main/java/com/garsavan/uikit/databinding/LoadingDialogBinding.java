/*
 * Inflates loading_dialog with no parent and checks that its loadingProgress child exists, then
 * returns both views. The constructor is private, so inflate is the only way to build one.
 */
package com.garsavan.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsavan.uikit.R;

/**
 * Views of loading_dialog: the spinning progress icon.
 */
public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  public final View rootView;
  @NonNull
  public final View loadingProgress;

  private LoadingDialogBinding(@NonNull View rootView, @NonNull View loadingProgress) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout parameters of the root tag are not applied until the view is
    // added to a container, such as a dialog window.
    View root = inflater.inflate(R.layout.loading_dialog, null, false);
    View loadingProgress = ViewBindings.findChildViewById(root, R.id.loadingProgress);
    // A layout without this id fails here, with the resource name in the message, instead of
    // leaving a null field to fail later.
    if (loadingProgress == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.loadingProgress)));
    }
    return new LoadingDialogBinding(root, loadingProgress);
  }
}
