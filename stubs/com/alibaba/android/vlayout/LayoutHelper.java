// Stand-in for vlayout (com.alibaba.android:vlayout): the served builds extend the old support library's
// RecyclerView, not AndroidX's. How a delegate adapter's items are laid out.
package com.alibaba.android.vlayout;

/**
 * Empty in this stub, while vlayout's LayoutHelper declares the layout methods that each helper
 * implements.
 */
public abstract class LayoutHelper {
}
