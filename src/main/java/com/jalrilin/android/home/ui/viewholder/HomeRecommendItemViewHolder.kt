/*
 * Looks up the child views of one recommended-item card once, when the holder is created, so each
 * rebind only sets their content instead of searching the view tree again.
 */
package com.jalrilin.android.home.ui.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.pictures.moimage.MoImageView
import com.jalrilin.android.home.R

class HomeRecommendItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val poster: MoImageView = itemView.findViewById(R.id.recommend_item_poster)
    val category: TextView = itemView.findViewById(R.id.recommend_item_category)
    val name: TextView = itemView.findViewById(R.id.recommend_item_name)
    val time: TextView = itemView.findViewById(R.id.recommend_item_time)
    /**
     * Parent of the discount text and looked up separately, so the block's visibility and the
     * label's content can be set apart.
     */
    val discountContainer: LinearLayout = itemView.findViewById(R.id.layout_home_recommend_discount)
    val discount: TextView = itemView.findViewById(R.id.recommend_item_discount)
    val status: TextView = itemView.findViewById(R.id.recommend_item_status)
    val price: TextView = itemView.findViewById(R.id.recommend_item_price)
}
