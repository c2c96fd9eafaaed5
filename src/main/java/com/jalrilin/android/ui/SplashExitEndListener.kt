/*
 * Ends the splash once its exit animation finishes; only the end callback does anything.
 */
package com.jalrilin.android.ui

import android.animation.Animator
import androidx.navigation.fragment.findNavController
import com.garsavan.basic.manager.AppStrategyManager

/**
 * 启动页退出动画结束：移除启动页，以首页为起点打开首页
 */
class SplashExitEndListener(private val fragment: SplashFragment) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // The fragment may be gone by the time the animation ends, and requireContext and
        // findNavController would then throw.
        if (!fragment.isAdded) return
        AppStrategyManager.getNavigationStrategy(fragment.requireContext())?.resetToMain(fragment.findNavController())
    }

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
