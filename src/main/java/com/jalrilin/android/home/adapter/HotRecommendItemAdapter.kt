/*
 * Shows the hot recommend list through a ListAdapter whose DiffCallback matches rows by id and
 * compares their printed content. Each bind reports an exposure keyed by position and show id,
 * loads the poster and sets the name. It shows the city tag with a scrolling animation, or hides
 * it and stops the animation. Each ViewHolder looks up its views once and owns a
 * CityTagScrollAnimator, which writes the status of each city entry it shows into tagText.
 */
package com.jalrilin.android.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.pictures.moimage.MoImageView
import com.garsavan.home.ui.anim.CityTagScrollAnimator
import com.garsavan.tracker.TrackerReportManager
import com.galvemex.android.h5container.ui.UnreadStatusListener
import com.jalrilin.android.home.R as HomeResources
import com.jalrilin.android.home.bean.HotRecommendItemBean
import com.jalrilin.android.home.tracker.HomeTrackUtil

class HotRecommendItemAdapter(
    val onItemClick: (HotRecommendItemBean) -> Unit,
    ) : ListAdapter<HotRecommendItemBean, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * The exposure is sent on every bind, so a row that is scrolled away and rebound reports
     * again.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val item = getItem(position)

        val spms = mapOf(
            "spm" to HomeTrackUtil.buildDitemSpm(
            "hotshow",
            position.toString()),
            "show_id" to item.id)

        TrackerReportManager.reportExposure("home", "/veriapp.home.hotshow_ditem", spms)
        holder.poster.setUrl(item.poster)

        val cityList = item.cityList
        val animator = holder.cityAnimator
        val container = holder.tagLayout
        // Cancelling here matters for recycled holders: without it, a row with no cities could
        // keep animating the previous item's cities.
        if (cityList.isNullOrEmpty()) {
            container.visibility = View.GONE
            animator.cancelScrollAnimation()
        } else {
            container.visibility = View.VISIBLE
            animator.startScrollAnimation(cityList)
        }

        holder.nameText.text = item.name
        // The same spms map sent with the exposure is handed to the click listener.
        holder.itemView.setOnClickListener(
            UnreadStatusListener(
                spms,
                2,
                holder,
                item
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(HomeResources.layout.layout_hot_recommend_item, parent, false)
        // Each holder keeps the adapter's onItemClick callback.
        return ViewHolder(view, onItemClick)
    }

    class DiffCallback : DiffUtil.ItemCallback<HotRecommendItemBean>() {
        /**
         * Identity is the id alone; a changed id is treated as a removal plus an insertion, not as
         * an update.
         */
        override fun areItemsTheSame(
            oldItem: HotRecommendItemBean,
            newItem: HotRecommendItemBean
        ): Boolean = oldItem.id == newItem.id

        /**
         * Two items count as unchanged when their toString text matches and the poster and cities
         * the row shows are the same.
         */
        override fun areContentsTheSame(
            oldItem: HotRecommendItemBean,
            newItem: HotRecommendItemBean
        ): Boolean = oldItem.toString() == newItem.toString() && oldItem.poster == newItem.poster &&
            oldItem.cityList?.map { it.toString() } == newItem.cityList?.map { it.toString() }
    }

    class ViewHolder(
        itemView: View,
        val onItemClick: (HotRecommendItemBean) -> Unit,
    ) : RecyclerView.ViewHolder(itemView) {

        val poster: MoImageView = itemView.findViewById(HomeResources.id.hot_item_poster)
        val tagLayout: View = itemView.findViewById(HomeResources.id.layout_hot_recommend_tag)
        val tagText: TextView = itemView.findViewById(HomeResources.id.tv_home_hot_recommend_tag)
        val nameText: TextView = itemView.findViewById(HomeResources.id.hot_item_name)
        /**
         * The callback runs for each city entry the animator shows and sets tagText to that
         * entry's status.
         */
        val cityAnimator: CityTagScrollAnimator = CityTagScrollAnimator(
            itemView.findViewById(HomeResources.id.layout_hot_recommend_tag_city_container),
            itemView.findViewById(HomeResources.id.hot_recommend_tag_city),

            ){
            tagText.text = it.status
        }

    }
}
