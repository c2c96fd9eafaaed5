/*
 * Stand-in for the bannerview library (com.zhpan.bannerview): not served by any registry. The
 * adapter of a banner's pages.
 */
package com.zhpan.bannerview;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
}
