package com.galvemex.android.h5container.ui

import android.view.View
import com.garsavan.tracker.TrackerReportManager
import com.jalrilin.android.home.adapter.HotRecommendItemAdapter
import com.jalrilin.android.home.bean.HotRecommendItemBean

/**
 * Click on a hot show (kind 2): reports the click with the item's spm, then hands the item to the
 * holder's click action.
 */
class UnreadStatusListener(
    private val params: Map<String, Any?>,
    private val kind: Int,
    private val holder: Any?,
    private val item: Any?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        TrackerReportManager.reportClick("home", "/veriapp.home.hotshow_ditem", params)
        (holder as HotRecommendItemAdapter.ViewHolder).onItemClick(item as HotRecommendItemBean)
    }
}
