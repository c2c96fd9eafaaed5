/*
 * Builds each pager page on demand as a MoImageView loading one PicInfo's url, and removes it when
 * the pager drops it.
 */
package com.garsavan.biz.uikit.ui.browseimage

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.alibaba.pictures.moimage.MoImageView

/** The image browser's pages: one picture each, fitted to the screen. */
class ImageBrowseAdapter(private val context: Context?, private val list: List<PicInfo>?) : PagerAdapter() {
    /**
     * A null list gives zero pages.
     */
    override fun getCount(): Int = list?.size ?: 0

    /**
     * instantiateItem returns the view itself as the key, so identity comparison matches it.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        MoImageView(context ?: container.context).also {
            // A position past the list's end loads a null url.
            it.setUrl(list?.getOrNull(position)?.url)
            container.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
