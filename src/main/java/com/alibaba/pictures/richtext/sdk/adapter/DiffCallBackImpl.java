/*
 * Supplies DiffUtil with list sizes and item comparisons for computing an update between two
 * lists. Every method is final.
 */
package com.alibaba.pictures.richtext.sdk.adapter;

import androidx.recyclerview.widget.DiffUtil;

public class DiffCallBackImpl extends DiffUtil.Callback {

    @Override
    public final int getOldListSize() {
        return 0;
    }

    @Override
    public final int getNewListSize() {
        return 0;
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return false;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // An exception in this block is printed and not rethrown, and the method then reports the
        // two contents as different.
        try {

            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
