/*
 * Exercises UI widgets inside a Robolectric FragmentActivity, one behaviour per test. The
 * behaviours are title bar clicks, inset margins and font weight, icon redraw and adapter
 * forwarding, the city ticker's cancellation, a span's colour, a seek bar thumb and a pager's
 * timed advance. Tests that depend on time move the main looper's clock with idleFor instead of
 * sleeping, so posted delays run in a fixed order. JUnit makes one instance per test method, so
 * each test gets its own activity and builds its own views.
 */
package com.garsavan.uikit.ui.widget

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import com.garsavan.biz.uikit.ui.video.PlayScrollerLayer
import com.garsavan.home.ui.anim.CityTagScrollAnimator
import com.jalrilin.android.home.bean.CityTagBean
import com.jalrilin.android.ui.span.SimpleProtocolSpan
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.garsavan.uikit.ui.widget.adapter.FooterAdapterWrapper
import com.garsavan.uikit.ui.widget.iconfont.HKIconFontTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jalrilin.android.R
import androidx.core.content.res.ResourcesCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    /**
     * Run through the full lifecycle so views get a themed context and setContentView works later.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun theTitleBarShowsItsTitleAndBackCallsItsCallback() {
        var backs = 0
        val bar = IMSTitleBar(activity).apply {
            setTitle("Guarantee")
            clickBackCallback = { backs++ }
        }
        assertEquals("Guarantee", bar.findViewById<TextView>(R.id.tvTitle).text)
        // performClick runs the back view's listener synchronously, so the counter is 1 right
        // after it.
        bar.findViewById<View>(R.id.ivBack).performClick()
        assertEquals(1, backs)
    }

    @Test
    fun theSafeAreaTakesTheTopInsetOnlyWithTopSafeAndAWeightOutlivesTheRobotoFont() {
        // System bar insets of 50 at the top and 30 at the bottom, with 0 at the sides.
        val insets = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 50, 0, 30)).build()
        val plain = SafeAreaFrameLayout(activity)
        val topSafe = SafeAreaFrameLayout(activity).apply { this.topSafe = true }
        for (area in listOf(plain, topSafe)) {
            // A FrameLayout parent gives the view FrameLayout.LayoutParams, which are
            // MarginLayoutParams; the casts below rely on that.
            FrameLayout(activity).addView(area)
            ViewCompat.dispatchApplyWindowInsets(area, insets)
        }
        // Without topSafe the top margin stays 0, while the bottom inset of 30 is still applied.
        assertEquals(0 to 30, (plain.layoutParams as ViewGroup.MarginLayoutParams).let { it.topMargin to it.bottomMargin })
        // With topSafe the top inset of 50 becomes the top margin.
        assertEquals(50, (topSafe.layoutParams as ViewGroup.MarginLayoutParams).topMargin)

        // Bold style plus a weight of 700, passed through the constructor that reads an
        // AttributeSet.
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.textStyle, "bold")
            .addAttribute(R.attr.textFontWeight, "700").build()
        val bold = RobotoTextView(activity, attrs)
        // the weight is built on the Roboto font, so it is no longer the plain font
        assertNotSame(ResourcesCompat.getFont(activity, R.font.roboto_regular), bold.typeface)
    }

    @Test
    fun aTurnedIconRedrawsAndAMovedRowMovesInTheWrappedList() {
        val icon = HKIconFontTextView(activity)
        // Clears any invalidation from construction, so only the rotation's redraw is counted.
        shadowOf(icon).clearWasInvalidated()
        icon.setRotateAngle(90)
        assertTrue(shadowOf(icon).wasInvalidated())

        // Three plain rows are enough for a move from position 0 to 2.
        val rows = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 3
        }
        val moves = mutableListOf<Pair<Int, Int>>()
        // The observer is on the wrapper, not on rows, so any move seen here was forwarded by the
        // wrapper. Positions 0 and 2 must arrive unchanged, meaning wrapped rows keep their
        // indices.
        FooterAdapterWrapper<RecyclerView.ViewHolder>(rows).registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { moves += fromPosition to toPosition }
        })
        rows.notifyItemMoved(0, 2)
        assertEquals(listOf(0 to 2), moves)
    }

    @Test
    fun aCityScrollCancelledBeforeLayoutStaysOnItsCity() {
        val container = FrameLayout(activity)
        val city = TextView(activity).also { container.addView(it) }
        val animator = CityTagScrollAnimator(container, city) {}
        // Two cities, so there is a next one to scroll to.
        animator.startScrollAnimation(listOf("Macau", "Taipei").map { name -> CityTagBean().apply { cityName = name } })
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMillis(3_100)) // the scroll is due, but the container has no height yet
        // Cancels while the scroll is still pending. After layout gives the container a height of
        // 40, another second of looper time must not let that scroll change the text.
        animator.cancelScrollAnimation()
        container.layout(0, 0, 200, 40)
        looper.idleFor(Duration.ofMillis(1_000))
        assertEquals("Macau", city.text.toString())
    }

    @Test
    fun theProtocolLinkIsDrawnInTheMainColourWithoutUnderline() {
        val paint = android.text.TextPaint().apply { isUnderlineText = true }
        // updateDrawState changes the given paint; underline was set true beforehand, so false
        // afterwards shows that the span cleared it.
        SimpleProtocolSpan().updateDrawState(paint)
        // Compared as a pair, so one failure message reports both the colour and the underline.
        assertEquals(activity.getColor(com.garsavan.resource.R_2.color.color_m_main) to false, paint.color to paint.isUnderlineText)
    }

    @Test
    fun theSeekBarShowsItsThumbWhileDragged() {
        // Starts without a thumb so that showing one during the drag can be seen.
        val bar = SeekBar(activity).apply { thumb = null }
        val layer = PlayScrollerLayer()
        // The layer's listener methods are called directly, without a real touch, and act on the
        // bar they are given.
        layer.onStartTrackingTouch(bar)
        assertTrue(bar.thumb != null)
        layer.onStopTrackingTouch(bar)
        assertEquals(null, bar.thumb)
    }

    @Test
    fun theAutoScrollPagerAdvancesEveryFourSecondsAndStopsWhileDragged() {
        val pager = AutoScrollViewPager2(activity)
        pager.setAdapter(object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Pages fill the parent (-1 is MATCH_PARENT), as ViewPager2 requires of its pages.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 3
        })
        // A 1080 by 600 content area gives the pager a real layout, so page changes can happen.
        activity.setContentView(pager, ViewGroup.LayoutParams(1080, 600))
        val looper = shadowOf(Looper.getMainLooper())
        // 4.1 s of looper time passes the first four-second advance, from item 0 to 1, but not the
        // second.
        looper.idleFor(Duration.ofMillis(4_100))
        assertEquals(1, pager.getCurrentItem())

        // The wrapper's first child is the ViewPager2 it drives; a fake drag on it acts as a user
        // holding the page.
        val inner = pager.getChildAt(0) as ViewPager2
        assertTrue(inner.beginFakeDrag())
        // Nine more seconds would cover two further advances, yet the item must stay 1 while the
        // drag lasts.
        looper.idleFor(Duration.ofMillis(9_000))
        assertEquals(1, pager.getCurrentItem())
    }
}
