/*
 * Holds the image browser layout's views so callers skip repeated lookups; the private constructor
 * leaves inflate as the only way to build one.
 */
package com.garsavan.biz_uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.garsavan.biz_uikit.R;

/**
 * Views of fragment_image_browse_layout: the picture pager, the save button and the page indicator.
 */
public final class FragmentImageBrowseLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final ViewPager vpImage;
  @NonNull
  public final View ivDownload;
  @NonNull
  public final TextView tvCurrentPage;

  private FragmentImageBrowseLayoutBinding(@NonNull View rootView, @NonNull ViewPager vpImage,
      @NonNull View ivDownload, @NonNull TextView tvCurrentPage) {
    this.rootView = rootView;
    this.vpImage = vpImage;
    this.ivDownload = ivDownload;
    this.tvCurrentPage = tvCurrentPage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBrowseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent passed, the root gets no parent layout params and stays detached until the
    // caller attaches it.
    View root = inflater.inflate(R.layout.fragment_image_browse_layout, null, false);
    // Each view is found by id under the new root; ivDownload is typed only as View, so callers
    // get View methods alone.
    return new FragmentImageBrowseLayoutBinding(root, root.findViewById(R.id.vpImage),
        root.findViewById(R.id.ivDownload), root.findViewById(R.id.tvCurrentPage));
  }
}
