/*
 * Cycles a list of hint strings inside a container by sliding the current text up while a
 * temporary copy slides in from below. setHints resets all state, shows the first hint and, for
 * two or more hints, starts a self-reposting main-thread Runnable that calls
 * performScrollAnimation every 3 seconds. Each animation adds a styled copy TextView to the
 * container, and the animator's end or cancel callback removes it again. reset must be called when
 * the view goes away, because the handler otherwise keeps reposting the Runnable.
 */
package com.jalrilin.android.home.ui.anim

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

/**
 * 搜索 hint 滚动动画控制器
 * 封装：循环播放、Handler/Runnable、ValueAnimator、patch 动画副本等
 */
class SearchHintScrollAnimator(
    private val hintContainer: ViewGroup,
    val hintTextView: TextView
) {

    /**
     * Uses the main looper so the posted callbacks may touch the views directly.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var animator: ValueAnimator? = null
    private var hints: List<String> = emptyList()
    /**
     * Index of the hint the real TextView currently shows, and it changes only when an animation
     * ends normally.
     */
    private var currentIndex = 0
    private var pendingCallback: Runnable? = null

    fun reset() {
        pendingCallback?.let { handler.removeCallbacks(it) }
        // also a retry waiting for the container's layout
        handler.removeCallbacksAndMessages(null)
        pendingCallback = null
        animator?.cancel()
        animator = null
        hintContainer.translationY = 0f
    }

    /**
     * 显示第一条提示，之后每 3 秒滚动到下一条
     */
    fun setHints(hints: List<String>) {
        reset()
        this.hints = hints
        currentIndex = 0
        hintTextView.text = hints.firstOrNull()
        // With zero or one hint there is nothing to rotate, so no timer is posted.
        if (hints.size < 2) return
        val next = object : Runnable {
            override fun run() {
                performScrollAnimation()
                // Reposts itself after starting the animation, so ticks stay 3000 ms apart
                // whatever the 500 ms animation is doing.
                handler.postDelayed(this, 3000)
            }
        }
        pendingCallback = next
        handler.postDelayed(next, 3000)
    }

    fun performScrollAnimation() {
        if (hints.isEmpty()) return

        // Wraps around, so with 3 hints and currentIndex 2 the next index is 0.
        val nextIndex = (currentIndex + 1) % hints.size
        val nextText = hints[nextIndex]

        val height = hintContainer.height.toFloat()
        if (height <= 0) {
            // 容器尚未完成布局，稍后重试
            handler.postDelayed({ performScrollAnimation() }, 100)
            return
        }

        val ctx = hintContainer.context
        val copyView = TextView(ctx).apply {
            text = nextText
            setTextColor(hintTextView.currentTextColor)
            // textSize reads in pixels but the setter takes sp, so dividing by scaledDensity keeps
            // the copy the same size as the original.
            textSize = hintTextView.textSize / ctx.resources.displayMetrics.scaledDensity
            typeface = hintTextView.typeface
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER_VERTICAL
            ellipsize = TextUtils.TruncateAt.END
            setSingleLine(true)
        }
        hintContainer.addView(copyView)
        // Posting the offset ensures the copy starts one container height below, out of view, once
        // it is attached.
        hintContainer.post { copyView.translationY = height }

        val localAnimator = ValueAnimator.ofFloat(0f, height).apply {
            duration = 500
            addUpdateListener {
                val value = it.animatedValue as Float
                hintTextView.translationY = -value
                // Both views move together: with height 40 and value 10, the original sits at -10
                // and the copy at 30, and at value 40 the copy reaches 0.
                copyView.translationY = height - value
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // The real view takes the new text and, in removeCopyView, its translation
                    // returns to 0, so the swap is seamless and the copy can go.
                    hintTextView.text = nextText
                    currentIndex = nextIndex
                    removeCopyView()
                }
                override fun onAnimationCancel(animation: Animator) {
                    removeCopyView()
                }
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}

                private fun removeCopyView() {
                    hintTextView.translationY = 0f
                    try {
                        hintContainer.removeView(copyView)
                    } catch (_: Exception) {}
                }
            })
        }

        animator = localAnimator
        localAnimator.start()
    }

    companion object
}
