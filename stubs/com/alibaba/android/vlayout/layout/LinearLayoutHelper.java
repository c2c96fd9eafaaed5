// Stand-in for vlayout (com.alibaba.android:vlayout): the served builds extend the old support library's
// RecyclerView, not AndroidX's. Items one under another, with a gap between them.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class LinearLayoutHelper extends LayoutHelper {
    public final int dividerHeight;

    /**
     * Only keeps the gap, while vlayout's LinearLayoutHelper also lays the items out with it.
     */
    public LinearLayoutHelper(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }
}
