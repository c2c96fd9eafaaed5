/*
 * Holds the banner row's auto-scrolling pager plus a page-change callback that reports exposure of
 * each selected page to the current banner adapter.
 */
package com.jalrilin.android.home.ui.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.garsavan.uikit.ui.widget.AutoScrollViewPager2
import com.jalrilin.android.home.R
import com.jalrilin.android.home.adapter.HomeBannerViewPagerAdapter

class HomeBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val pager: AutoScrollViewPager2 = itemView.findViewById(
        R.id.home_banner_view_pager
    )
    /**
     * Read on every page change, so reassigning it redirects tracking; while it is null, page
     * selections are not reported.
     */
    var adapter: HomeBannerViewPagerAdapter? = null
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            adapter?.trackExposure(position)
        }
    }
}
