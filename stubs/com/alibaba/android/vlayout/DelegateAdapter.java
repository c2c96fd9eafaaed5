// Stand-in for vlayout (com.alibaba.android:vlayout): the served builds extend the old support library's
// RecyclerView, not AndroidX's. A delegate adapter's parts: each an AndroidX adapter with its layout helper.
package com.alibaba.android.vlayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Here it only holds the nested Adapter, while vlayout's DelegateAdapter is itself an adapter that
 * joins its part adapters into one list.
 */
public class DelegateAdapter {
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
