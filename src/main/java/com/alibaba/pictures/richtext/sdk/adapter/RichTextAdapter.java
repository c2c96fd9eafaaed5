/*
 * Acts as one section of a vlayout DelegateAdapter, pairing its rows with a linear layout helper.
 * The parent adapter calls the item count, view type and holder methods, and places the rows with
 * the helper this class creates.
 */
package com.alibaba.pictures.richtext.sdk.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.pictures.richtext.sdk.viewholder.BaseViewHolder;

public class RichTextAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    public RichTextAdapter() {

    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {

    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw null;
    }

    @Override
    public final int getItemViewType(int position) {
       // Every position reports the same view type, so all rows share one holder pool.
       return 8011;
    }

    @Override
    public final int getItemCount() {
        return 0;
    }

    @Override
    public final LayoutHelper onCreateLayoutHelper() {
        // The argument 0 sets the spacing between stacked rows, so rows sit flush.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(0);
        return layoutHelper;
    }

}
