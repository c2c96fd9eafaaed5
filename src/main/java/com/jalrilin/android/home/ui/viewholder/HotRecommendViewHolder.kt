/*
 * Holds the hot-recommend section and builds its rows: each bindRows call inflates one horizontal
 * RecyclerView, gives it a new item adapter fed with the list, and appends it to the rows
 * container.
 */
package com.jalrilin.android.home.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalrilin.android.home.R
import com.jalrilin.android.home.adapter.HotRecommendItemAdapter
import com.jalrilin.android.home.bean.HotRecommendItemBean

class HotRecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val moreLayout: LinearLayout = itemView.findViewById(R.id.layout_hot_recommend_more)
    val rowsContainer: LinearLayout = itemView.findViewById(R.id.hot_recommend_rows_container)

    /**
     * Adds a row on every call and never removes earlier ones, so two calls leave two rows in
     * rowsContainer.
     */
    fun bindRows(list: List<HotRecommendItemBean>?) {
        val inflater = LayoutInflater.from(itemView.context)
        // attachToRoot is false: the container only supplies layout params, and the row is added
        // by the explicit addView at the end.
        val recyclerView = inflater.inflate(
            R.layout.layout_hot_recommend_row,
            rowsContainer,
            false
        ) as RecyclerView
        val itemAdapter = HotRecommendItemAdapter(HotRecommendItemConfig(0))
        recyclerView.layoutManager = LinearLayoutManager(
            recyclerView.context,
            RecyclerView.HORIZONTAL,
            false
        )
        recyclerView.adapter = itemAdapter
        itemAdapter.submitList(list)
        rowsContainer.addView(recyclerView)
    }
}
