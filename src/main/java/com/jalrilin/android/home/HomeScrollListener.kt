/*
 * Triggers paging of recommendation data while a grid list scrolls down. When the last visible
 * position comes within two rows of the item count and no load-more is pending, it asks the
 * fragment's view model for more. Errors in that check or in the scroll-state callback are logged
 * instead of thrown.
 */
package com.jalrilin.android.home

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.pictures.cornerstone.proxy.LogProxy

class HomeScrollListener(
    private val fragment: HomeFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only downward scrolls (positive dy) are checked; upward or purely horizontal scrolls do
        // nothing.
        if (dy > 0) {
            // Scrolling down
            val layoutManager = recyclerView.layoutManager ?: return
            if (!recyclerView.isAttachedToWindow) return

            try {
                // Load more once the last visible item is within two rows of the end
                val itemCount = layoutManager.itemCount
                if (itemCount == 0) return

                val lastVisibleItemPosition: Int = when (layoutManager) {
                    is GridLayoutManager -> {
                        layoutManager.findLastVisibleItemPosition()
                    }
                    is StaggeredGridLayoutManager -> {
                        // Staggered grids report one last position per span, so the largest is
                        // used, or 0 if the array is empty.
                        layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: 0
                    }
                    else -> {
                        return
                    }
                }

                val columnCount = when (layoutManager) {
                    is GridLayoutManager -> layoutManager.spanCount
                    is StaggeredGridLayoutManager -> layoutManager.spanCount
                    else -> 2
                }

                // With 2 spans and 20 items the threshold is 20 - 4 = 16, so showing position 16
                // or later requests more. needsRefresh is true while a load-more is pending, so
                // repeated scroll events do not stack requests.
                if (!fragment.needsRefresh && lastVisibleItemPosition >= itemCount - columnCount * 2) {
                    if (!fragment.needsRefresh) {
                        fragment.viewModel.loadMoreRecommendData()
                    }
                }
            } catch (exception: Exception) {
                LogProxy.instance.error("NewHomeFragment", "Error in scroll listener: ${exception.message}")
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        try {
            super.onScrollStateChanged(recyclerView, newState)
        } catch (exception: Exception) {
            LogProxy.instance.error("NewHomeFragment", "Error in scroll state changed: ${exception.message}")
        }
    }
}
