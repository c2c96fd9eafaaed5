/*
 * Binds the placeholder layout, whose root is a ConstraintLayout, to typed fields for a retry
 * button, an image and a text. inflate builds the layout, adds it to the given parent and looks up
 * each required child by ID, and the constructor only stores the four references that getRoot and
 * callers read.
 */
package com.garsavan.biz_uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsavan.biz_uikit.R_2;
import com.garsavan.uikit.ui.widget.IMSTextView;

public final class ViewStateViewCommonPlaceholdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IMSTextView btnRetry;

  @NonNull
  public final ImageView ivPlaceHold;

  @NonNull
  public final IMSTextView tvPlaceHold;

  public ViewStateViewCommonPlaceholdBinding(@NonNull ConstraintLayout rootView,
      @NonNull IMSTextView btnRetry, @NonNull ImageView ivPlaceHold,
      @NonNull IMSTextView tvPlaceHold) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivPlaceHold = ivPlaceHold;
    this.tvPlaceHold = tvPlaceHold;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateViewCommonPlaceholdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Inflating with attachToRoot false returns the layout's own root, not the parent, so the
    // ConstraintLayout cast below applies to it; addView then attaches it by hand.
    View root = inflater.inflate(R_2.layout.view_state_view_common_placehold, parent, false);
    parent.addView(root);
    int id;
    // Each step writes its ID into id before the lookup, so a break leaves id naming the first
    // missing child, and later children are not searched.
    missingId: {
      id = R_2.id.btnRetry;
      IMSTextView btnRetry = ViewBindings.findChildViewById(root, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R_2.id.ivPlaceHold;
      ImageView ivPlaceHold = ViewBindings.findChildViewById(root, id);
      if (ivPlaceHold == null) {
        break missingId;
      }

      id = R_2.id.tvPlaceHold;
      IMSTextView tvPlaceHold = ViewBindings.findChildViewById(root, id);
      if (tvPlaceHold == null) {
        break missingId;
      }

      return new ViewStateViewCommonPlaceholdBinding((ConstraintLayout) root, btnRetry, ivPlaceHold,
          tvPlaceHold);
    }
    // For example, if ivPlaceHold is absent, id holds R_2.id.ivPlaceHold and the message carries
    // its resource name; the root stays added to parent when this throws.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
