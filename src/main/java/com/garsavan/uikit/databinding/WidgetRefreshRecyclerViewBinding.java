/*
 * Inflates widget_refresh_recycler_view, whose root must be a SwipeRefreshLayout, and finds its
 * RecyclerView child. The root serves as both the swipeRefreshLayout field and getRoot's result,
 * and the private constructor leaves inflate as the only way to build the binding.
 */
package com.garsavan.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsavan.uikit.R;

/**
 * Views of widget_refresh_recycler_view: the list inside its pull-to-refresh layout.
 */
public final class WidgetRefreshRecyclerViewBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;
  @NonNull
  public final RecyclerView recyclerView;

  private WidgetRefreshRecyclerViewBinding(@NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return swipeRefreshLayout;
  }

  @NonNull
  public static WidgetRefreshRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout parameters generated
    // by parent, without adding it to parent yet.
    View root = inflater.inflate(R.layout.widget_refresh_recycler_view, parent, false);
    // parent may be null only when attachToParent is false; if it is null and the flag is true,
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.recyclerView)));
    }
    // The cast throws ClassCastException if the layout's root is not a SwipeRefreshLayout.
    return new WidgetRefreshRecyclerViewBinding((SwipeRefreshLayout) root, recyclerView);
  }
}
