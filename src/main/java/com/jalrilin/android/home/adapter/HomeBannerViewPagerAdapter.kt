/*
 * Drives a looping image banner: the virtual item count is far larger than the real list, and each
 * bound or tracked position is reduced modulo the list size to pick a real BannerBean. Binding
 * sets the image and attaches a click listener that carries the real index. A click reports a
 * click event and then opens the item's schema, while trackExposure reports an exposure for a
 * page. Click and exposure both get their spm and id from buildTrackParams, so the two events stay
 * consistent.
 */
package com.jalrilin.android.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.pictures.moimage.MoImageView
import com.garsavan.tracker.TrackerReportManager
import com.jalrilin.android.home.R as HomeResources
import com.jalrilin.android.home.bean.BannerBean
import com.jalrilin.android.home.tracker.HomeTrackUtil

/** 首页 banner 的数据 */
typealias HomeBannerData = BannerBean

class HomeBannerViewPagerAdapter(
    val items: List<BannerBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: MoImageView = itemView.findViewById(HomeResources.id.home_banner_image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(HomeResources.layout.layout_home_banner_item, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With an empty list getItemCount is 0, so this only guards a stray bind; the modulo below
        // needs a non-zero size.
        if (items.isEmpty()) return
        // Maps the virtual position onto the real list: with 3 banners, position 4999 gives 4999 %
        // 3 = 1, the second banner.
        val realPos = position % items.size
        val item = items[realPos]

        holder as BannerViewHolder
        holder.imageView.setUrl(item.imageUrlToShow)

        // A fresh listener is built on every bind, so a recycled holder always clicks through to
        // the banner it now shows.
        holder.itemView.setOnClickListener(BannerItemClickListener(this, realPos, item))
    }

    override fun getItemCount(): Int {
        // Large virtual count so the banner can be scrolled in a loop
        return if (items.isEmpty()) 0 else 10000
    }

    /** 记录当前选中的页（注册翻页回调前的初始页） */
    fun updateSelectedPosition(position: Int) = trackExposure(position)

    /**
     * Takes a virtual page position and reduces it like onBindViewHolder; the real index goes into
     * the spm and dispatchId becomes banner_id.
     */
    fun trackExposure(position: Int) {
        if (items.isEmpty()) return
        val realPos = position % items.size
        val item = items[realPos]
        val params = buildTrackParams(realPos, item)
        TrackerReportManager.reportExposure(
            "home",
            "/veriapp.home.banner_ditem",
            mapOf("spm" to params.spmString, "banner_id" to params.trackValueId)
        )
    }

    /**
     * The defaults for arg1String and trackKeyId repeat the literals in trackExposure;
     * trackValueId is null when dispatchId is null.
     */
    data class TrackParams(
        val spmString: String,
        val arg1String: String = "/veriapp.home.banner_ditem",
        val trackKeyId: String = "banner_id",
        val trackValueId: String?,
    )

    companion object {
        @JvmStatic
        fun buildTrackParams(index: Int, item: BannerBean): TrackParams {
            return TrackParams(
                spmString = HomeTrackUtil.buildDitemSpm(
                    "banner",
                    index.toString()
                ),
                trackValueId = item.dispatchId?.toString()
            )
        }
    }

    private class BannerItemClickListener(
        private val adapter: HomeBannerViewPagerAdapter,
        private val realPosition: Int,
        private val item: BannerBean,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            adapter.onBannerClick(realPosition, item, v.context)
        }
    }

    private fun onBannerClick(realPosition: Int, item: BannerBean, context: Context) {
        val params = buildTrackParams(realPosition, item)
        TrackerReportManager.reportClick(
            "home",
            params.spmString,
            params.arg1String,
            mapOf(params.trackKeyId to params.trackValueId, "spm" to params.spmString)
        )
        // The click is reported before the schema is opened.
        HomeTrackUtil.openSchema(context, item.schema)
    }
}
