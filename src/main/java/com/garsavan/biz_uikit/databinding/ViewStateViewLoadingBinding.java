/*
 * Binds an already inflated loading view to its two children; bind is the only entry, since the
 * constructor is private, and it throws rather than return a partial binding.
 */
package com.garsavan.biz_uikit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsavan.biz_uikit.R;

/**
 * Views of view_state_view_loading: the spinning icon and its message.
 */
public final class ViewStateViewLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final View loadingProgress;
  @NonNull
  public final TextView loadingMessage;

  private ViewStateViewLoadingBinding(@NonNull View rootView, @NonNull View loadingProgress,
      @NonNull TextView loadingMessage) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.loadingMessage = loadingMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateViewLoadingBinding bind(@NonNull View rootView) {
    // id always holds the id being sought, so the error names the first missing child:
    // loadingProgress if absent, otherwise loadingMessage.
    int id = R.id.loadingProgress;
    // findChildViewById searches rootView's children, not rootView itself.
    View loadingProgress = ViewBindings.findChildViewById(rootView, id);
    if (loadingProgress != null) {
      id = R.id.loadingMessage;
      TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage != null) {
        return new ViewStateViewLoadingBinding(rootView, loadingProgress, loadingMessage);
      }
    }
    // Reached only after a null lookup; getResourceName turns the id into its full resource name
    // for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
