package com.garsavan.uikit.ui.widget

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jalrilin.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun theTitleBarShowsItsTitleAndBackCallsItsCallback() {
        var backs = 0
        val bar = IMSTitleBar(activity).apply {
            setTitle("Guarantee")
            clickBackCallback = { backs++ }
        }
        assertEquals("Guarantee", bar.findViewById<TextView>(R.id.tvTitle).text)
        bar.findViewById<View>(R.id.ivBack).performClick()
        assertEquals(1, backs)
    }

    @Test
    fun theAutoScrollPagerAdvancesEveryFourSecondsAndStopsWhileDragged() {
        val pager = AutoScrollViewPager2(activity)
        pager.setAdapter(object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 3
        })
        activity.setContentView(pager, ViewGroup.LayoutParams(1080, 600))
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMillis(4_100))
        assertEquals(1, pager.getCurrentItem())

        val inner = pager.getChildAt(0) as ViewPager2
        assertTrue(inner.beginFakeDrag())
        looper.idleFor(Duration.ofMillis(9_000))
        assertEquals(1, pager.getCurrentItem())
    }
}
