/*
 * Receives the item insert, remove, move and change notifications that RecyclerView's
 * ListUpdateCallback defines. Every handler is final, so subclasses cannot replace them.
 */
package com.alibaba.pictures.richtext.sdk.adapter;

import androidx.recyclerview.widget.ListUpdateCallback;

public class AdapterListUpdateWithLog implements ListUpdateCallback {

    @Override
    public final void onInserted(int position, int count) {

        throw null;
    }

    @Override
    public final void onRemoved(int position, int count) {

        throw null;
    }

    @Override
    public final void onMoved(int fromPosition, int toPosition) {
        throw null;
    }

    @Override
    public final void onChanged(int position, int count, Object payload) {
        throw null;
    }

}
