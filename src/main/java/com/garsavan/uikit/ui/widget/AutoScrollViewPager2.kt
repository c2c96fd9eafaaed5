/*
 * Wraps a ViewPager2 in a FrameLayout and advances it one page at a time on a repeating
 * main-looper timer. A page-change callback watches the scroll state. A drag sets userScrolling
 * and cancels the timer, and the return to idle clears the flag and restarts the timer.
 * startAutoScroll cancels any earlier task before posting a new one, so at most one timer runs.
 * Attaching to a window starts the timer when it is enabled, and detaching stops it. The remaining
 * setters either forward to the inner pager or restart the timer.
 */
package com.garsavan.uikit.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.JvmOverloads

/**
 * ViewPager2 自动轮播组件
 * 
 * 功能：
 * - 自动轮播
 * - 触摸时停止自动轮播
 * - 触摸结束后恢复自动轮播
 * - 支持动画效果
 * 
 */
class AutoScrollViewPager2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The inner pager fills this layout. It is public so callers can reach ViewPager2 features
     * that this wrapper does not forward.
     */
    val viewPager = ViewPager2(context)
    
    // 轮播控制
    private var autoScrollDelay: Long = DEFAULT_VALUE.toLong() // 自动轮播延迟时间（毫秒）
    /**
     * Callers can read this but change it only through setAutoScrollEnabled, which also starts or
     * stops the timer to match.
     */
    var autoScrollEnabled = true
        private set // 是否启用自动轮播
    
    // 轮播Handler
    private var handler: Handler? = null
    /**
     * Both the handler and the task are null while no timer is scheduled, and stopAutoScroll
     * resets them together.
     */
    private var autoScrollTask: Runnable? = null
    
    // 触摸状态
    var userScrolling = false
    
    init {
        // 添加ViewPager2
        addView(viewPager, LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ))
        
        // 设置页面变换回调
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        // 滚动停止，如果之前是用户滚动，恢复自动轮播
                        if (userScrolling) {
                            userScrolling = false
                            // The restart is posted on this view's queue after 2 ms instead of
                            // being called inside the callback. Only a scroll that began with a
                            // drag restarts the timer; reaching idle after a programmatic scroll
                            // leaves it alone.
                            postDelayed({ startAutoScroll() }, 2L)
                        }
                    }
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        // 用户开始拖拽，停止自动轮播
                        userScrolling = true
                        // Without this, the timer could call setCurrentItem while the user's
                        // finger is still on the pager.
                        stopAutoScroll()
                    }
                }
            }
        })
        setPageTransformer(FadeScalePageTransformer())
    }
    
    /**
     * 开始自动轮播
     */
    fun startAutoScroll() {
        if (!autoScrollEnabled) {
            return
        }
        
        // 停止之前的任务
        stopAutoScroll()
        
        // Each start creates a new main-looper handler. The task re-posts itself through this
        // field, so once stopAutoScroll sets it to null, a run already in progress cannot schedule
        // another tick.
        handler = Handler(Looper.getMainLooper())
        autoScrollTask = object : Runnable {
            override fun run() {
                // 如果不是用户滚动，执行自动轮播
                if (!userScrolling && autoScrollEnabled) {
                    val currentItem = viewPager.currentItem
                    // The index is not wrapped here; the target is simply the current page plus
                    // one.
                    val nextItem = currentItem + 1
                    viewPager.setCurrentItem(nextItem, true)
                }
                
                // 继续下一个循环
                handler?.postDelayed(this, autoScrollDelay)
            }
        }
        
        // 启动自动轮播
        handler?.postDelayed(autoScrollTask!!, autoScrollDelay)
    }
    
    /**
     * 停止自动轮播
     */
    fun stopAutoScroll() {
        // Removing the same Runnable instance that was posted is what cancels the pending tick.
        autoScrollTask?.let {
            handler?.removeCallbacks(it)
        }
        handler = null
        autoScrollTask = null
    }
    
    /**
     * 设置适配器
     */
    fun setAdapter(adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>?) {
        viewPager.adapter = adapter
    }
    
    /**
     * 获取适配器
     */
    fun getAdapter(): RecyclerView.Adapter<*>? {
        return viewPager.adapter
    }
    
    /**
     * 获取当前显示的item
     */
    fun getCurrentItem(): Int {
        return viewPager.currentItem
    }
    
    /**
     * 设置当前显示的item
     */
    fun setCurrentItem(item: Int) {
        viewPager.setCurrentItem(item)
    }
    
    /**
     * 设置自动轮播延迟时间（毫秒）
     */
    fun setAutoScrollDelay(delay: Long) {
        // Restarting below makes the new delay count from now instead of from the previous tick.
        this.autoScrollDelay = delay
        // 如果启用了自动轮播，重新启动以应用新的延迟时间
        if (autoScrollEnabled) {
            // startAutoScroll already stops the old task, so this stop only repeats that step.
            stopAutoScroll()
            startAutoScroll()
        }
    }
    
    /**
     * 设置是否启用自动轮播
     */
    fun setAutoScrollEnabled(enabled: Boolean) {
        this.autoScrollEnabled = enabled
        if (enabled) {
            startAutoScroll()
        } else {
            stopAutoScroll()
        }
    }
    
    /**
     * 设置页面缓存数量
     */
    fun setOffscreenPageLimit(offscreenPageLimit: Int) {
        viewPager.offscreenPageLimit = offscreenPageLimit
    }
    
    /**
     * 设置页面变换器
     */
    fun setPageTransformer(transformer: ViewPager2.PageTransformer?) {
        viewPager.setPageTransformer(transformer)
    }
    
    /**
     * 不拦截触摸事件
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // 不拦截事件，让ViewPager2自己处理
        return false
    }
    
    /**
     * 在附加到窗口时启动自动轮播
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoScrollEnabled) {
            // This pairs with onDetachedFromWindow so that no tick is posted while the view is off
            // the window.
            startAutoScroll()
        }
    }
    
    /**
     * 在从窗口分离时停止自动轮播
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
    }
    
    companion object {
        /**
         * This is the default delay between page moves, in milliseconds.
         */
        private const val DEFAULT_VALUE = 4000 // 默认轮播延迟时间（毫秒）
    }
}
