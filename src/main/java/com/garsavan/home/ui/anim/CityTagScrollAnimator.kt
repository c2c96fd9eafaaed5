/*
 * Cycles a single-line city label through a list by sliding the current text up out of its
 * container while a temporary TextView slides in from below. startScrollAnimation resets the
 * state, shows the first city and, when there are at least two, posts a TagScrollTask after 3
 * seconds. performScrollAnimation builds the incoming view and animates both offsets over 500 ms.
 * When the animation ends, it copies the text into cityTextView, advances currentIndex, removes
 * the temporary view and calls onCityChanged. cancelScrollAnimation clears every pending post on
 * the shared main-thread handler and cancels the running animator.
 */
package com.garsavan.home.ui.anim

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.jalrilin.android.home.bean.CityTagBean

class CityTagScrollAnimator(
    val cityContainer: ViewGroup,
    val cityTextView: TextView,
    val onCityChanged: ((CityTagBean) -> Unit)?
) {
    var currentIndex = 0
    var cityList: List<CityTagBean> = emptyList()
    val handler = Handler(Looper.getMainLooper())

    // 待执行任务缓存，用于取消
    var pendingRunnable: Runnable? = null
    var animator: ValueAnimator? = null

    fun performScrollAnimation() {
        if (cityList.isEmpty()) return

        // Wraps around the list: with 3 cities and currentIndex 2, nextIndex is (2 + 1) % 3 = 0.
        val nextIndex = (currentIndex + 1) % cityList.size
        val nextCity = cityList[nextIndex]
        // The container height is the scroll distance for both views.
        val height = cityContainer.height.toFloat()
        if (height <= 0f) {
            // 容器尚未完成布局，稍后重试
            handler.postDelayed({ performScrollAnimation() }, 100)
            return
        }

        val nextTextView = TextView(cityContainer.context).apply {
            text = nextCity.cityName
            setTextColor(cityTextView.currentTextColor)
            // getTextSize returns pixels but the textSize setter takes sp, so it divides by
            // scaledDensity: 42 px at scaledDensity 3 gives 14 sp.
            textSize = cityTextView.getTextSize() / resources.displayMetrics.scaledDensity
            typeface = cityTextView.typeface
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER_VERTICAL
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
        }
        cityContainer.addView(nextTextView)
        // Starts the incoming view one container height down, below the visible area.
        cityContainer.post { nextTextView.translationY = height }

        animator = ValueAnimator.ofFloat(0f, height).apply {
            duration = 500L
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                cityTextView.translationY = -value
                nextTextView.translationY = height - value
            }
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                // Restores the current label's position without changing its text or currentIndex.
                override fun onAnimationCancel(animation: android.animation.Animator) {
                    cityTextView.translationY = 0f
                    try {
                        cityContainer.removeView(nextTextView)
                    } catch (_: Exception) {
                    }
                }

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // Sets the text before resetting the offset, so the label returns to its rest
                    // position already showing the new city.
                    cityTextView.text = nextCity.cityName
                    currentIndex = nextIndex
                    cityTextView.translationY = 0f
                    try {
                        cityContainer.removeView(nextTextView)
                    } catch (_: Exception) {
                    }
                    // 回调通知
                    onCityChanged?.invoke(nextCity)
                }

                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
            start()
        }
    }

    /**
     * 显示第一个城市，3 秒后开始循环滚动
     */
    fun startScrollAnimation(cityList: List<CityTagBean>) {
        // Drops any earlier scheduled task or running animation before the list is replaced.
        cancelScrollAnimation()
        this.cityList = cityList
        currentIndex = 0
        cityTextView.text = cityList.firstOrNull()?.cityName
        // With zero or one city, no rotation is scheduled, and an empty list leaves the text null.
        if (cityList.size < 2) return
        val task = TagScrollTask(this, 0)
        pendingRunnable = task
        handler.postDelayed(task, 3000L)
    }

    fun cancelScrollAnimation() {
        pendingRunnable?.let { handler.removeCallbacks(it) }
        // also a retry waiting for the container's layout
        handler.removeCallbacksAndMessages(null)
        pendingRunnable = null
        // Cancelling delivers onAnimationCancel, which resets the label offset and removes the
        // incoming view.
        animator?.cancel()
        animator = null
        cityContainer.translationY = 0f
    }

    companion object {

    }
}
