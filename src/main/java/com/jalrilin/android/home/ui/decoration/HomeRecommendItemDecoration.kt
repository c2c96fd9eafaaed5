package com.jalrilin.android.home.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jalrilin.android.home.R
import com.jalrilin.android.home.adapter.HomeAdapter
import kotlin.math.roundToInt

/**
 * 首页推荐流 [ItemDecoration]：仅对推荐项（viewType 6）按 [spanCount] 做左右间距；
 * 其它类型置零。运营 Banner 等全宽项不受影响。
 */
class HomeRecommendItemDecoration(
    var homeListAdapter: HomeAdapter,
    var spanCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Only view type 6 gets side spacing; every other type has its left and right offsets
        // forced to 0.
        if (homeListAdapter.getItemViewType(position) != 6) {
            outRect.left = 0
            outRect.right = 0
            return
        }

        // Layout managers without span params fall back to span 0, so those items are treated as
        // the first column.
        val spanIndex = when (val lp = view.layoutParams) {
            is GridLayoutManager.LayoutParams -> lp.spanIndex
            is StaggeredGridLayoutManager.LayoutParams -> lp.spanIndex
            else -> 0
        }
        val res = view.context.resources
        val innerSpacing = res.getDimensionPixelSize(R.dimen.dp_4)
        val gap = res.getDimensionPixelSize(R.dimen.dp_12)
        val containerSpacing = res.getDimensionPixelSize(R.dimen.dp_16).toFloat()

        if (spanCount <= 2) {
            // 两列：外侧留 containerSpacing，内侧留 innerSpacing。
            val left = if (spanIndex == 0) containerSpacing.toInt() else innerSpacing
            val right = if (spanIndex == 0) innerSpacing else containerSpacing.toInt()
            outRect.left = left
            outRect.right = right
            return
        }

        val spans = spanCount
        // Sets the total left-plus-right offset of every item, so all columns keep the same width:
        // with 3 spans, outer 16 px and gap 12 px it is (32 + 24) / 3 ≈ 18.67.
        val itemWidth = (containerSpacing * 2f + gap * (spans - 1)) / spans
        // Shifts each span's split between left and right: for the numbers above the rounded
        // left/right pairs are 16/3, 9/9 and 3/16, so each adjacent pair sums to about 12 px and
        // both edges get 16 px.
        val gridStartOffset = spanIndex * (gap - itemWidth)
        outRect.left = (containerSpacing + gridStartOffset).roundToInt()
        outRect.right = (-gridStartOffset + itemWidth - containerSpacing).roundToInt()
    }
}
