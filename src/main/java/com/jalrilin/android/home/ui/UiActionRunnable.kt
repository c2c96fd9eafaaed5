/*
 * Runs one deferred UI action chosen by kind, casting target to the type that action needs, so a
 * mismatched kind and target throws ClassCastException. Kinds 0 and 1 restart an auto-scrolling
 * pager and reapply a text view's font weight; 11 builds the currency-switch tooltip on the home
 * title bar and hands it to a PopupRunnable; 14 plays the splash exit animation; 17 redraws a
 * loading view and reschedules its redraw task. Every kind without its own branch, such as 2 to 6,
 * 9, 13 or anything above 17, notifies a StartupListener through StartupManagerDispatcher.
 */
package com.jalrilin.android.home.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.PopupWindow
import android.widget.TextView
import com.alibaba.pictures.dolores.business.AsyncResult
import com.alibaba.pictures.videobase.widget.ProgressLoadingView
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.navigation.NavigationBarView
import com.garsavan.basic.currency.CurrencyUtil
import com.garsavan.basic.startup.StartupListener
import com.garsavan.basic.startup.dispatcher.StartupManagerDispatcher
import com.garsavan.flutter.FlutterBoostFragment
import com.garsavan.uikit.ui.widget.AutoScrollViewPager2
import com.garsavan.uikit.ui.widget.IMSTextView
import com.galvemex.android.h5container.webview.GalveMexWebChromeClient
import com.galvemex.android.h5container.webview.FileChooserLauncher
import com.jalrilin.android.home.HomeFragment
import com.jalrilin.android.home.R
import com.jalrilin.android.ui.SplashExitEndListener
import com.jalrilin.android.ui.SplashFragment
import io.flutter.plugin.platform.PlatformViewsController

class UiActionRunnable(val target: Any, val kind: Int) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val autoScrollViewPager2 = target as AutoScrollViewPager2
                // Auto-scroll is restarted only while the user is not dragging and auto-scroll is
                // enabled; otherwise the task does nothing.
                if (!autoScrollViewPager2.userScrolling && autoScrollViewPager2.autoScrollEnabled) {
                    autoScrollViewPager2.startAutoScroll()
                }
            }
            1 -> {
                val textView = target as IMSTextView
                val weight = textView.fontWeight
                // -1 means no weight is set; any other weight is assigned back to itself so it is
                // applied again.
                if (weight != -1) {
                    textView.fontWeight = weight
                }
            }
            7 -> (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            8 -> (target as FlutterBoostFragment).onFragmentShow()
            10 -> FileChooserLauncher.launch(target as GalveMexWebChromeClient)
            11 -> {
                val fragment = target as HomeFragment
                // The tooltip appears only while the fragment is attached and the switch tips have
                // not been shown before.
                if (fragment.isAdded && !CurrencyUtil.hasShownSwitchTips()) {
                    val titleView = fragment.binding.titleView
                    // A null popup counts as not showing, so a first tooltip is built but a
                    // visible one is never stacked.
                    if (titleView.popupWindow?.isShowing != true) {
                        val bubbleView = LayoutInflater.from(titleView.context)
                            .inflate(R.layout.view_bubble_tooltip, null)
                        val tips = titleView.context.getString(com.garsavan.resource.jalrilin.R.string.cmp_switch_tips)
                        val bubbleText = bubbleView.findViewById<TextView>(R.id.bubble_text)
                        val highlightColor = Color.parseColor("#00DF7B")
                        // Entities are replaced first so the regex ranges below index the same
                        // string whose pieces are appended.
                        val text = tips.replace("&nbsp;", " ")
                        // Text inside <span> tags is shown in the highlight color
                        val builder = SpannableStringBuilder()
                        var lastIndex = 0
                        // The lazy group matches each span pair separately; for "Tap
                        // <span>here</span> now", "Tap " is appended plain, "here" is colored over
                        // builder range 4 to 8, and " now" is added after the loop.
                        for (match in Regex("<span>(.*?)</span>").findAll(text)) {
                            builder.append(text.substring(lastIndex, match.range.first))
                            val highlighted = match.groupValues[1]
                            val start = builder.length
                            builder.append(highlighted)
                            // Text inserted at either edge is not colored.
                            builder.setSpan(ForegroundColorSpan(highlightColor), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            // range.last is inclusive, so adding 1 resumes right after the closing
                            // tag.
                            lastIndex = match.range.last + 1
                        }
                        if (lastIndex < text.length) {
                            builder.append(text.substring(lastIndex))
                        }
                        bubbleText.text = builder
                        // Any earlier popup is dismissed before the field is overwritten, so no
                        // shown popup loses its reference.
                        titleView.dismissPopup()
                        // false makes the popup non-focusable.
                        val popupWindow = PopupWindow(bubbleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
                        popupWindow.isOutsideTouchable = false
                        popupWindow.isTouchable = false
                        // A fully transparent color drawable as background, so only the bubble
                        // layout's own drawing shows.
                        popupWindow.setBackgroundDrawable(ColorDrawable(0))
                        titleView.popupWindow = popupWindow
                        val anchor = titleView.binding.languageCurrencyTv
                        // Showing is deferred to a task on the anchor's message queue rather than
                        // done here.
                        anchor.post(PopupRunnable(0, anchor, titleView, popupWindow, bubbleView))
                    }
                }
            }
            // The item shows its icon without a text label.
            12 -> (target as NavigationBarItemView).setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_UNLABELED)
            14 -> {
                val fragment = target as SplashFragment
                val splashView = fragment.binding.ivVtSplash
                Log.d("SplashFragment", "开始执行退出动画")
                // The exit runs in two phases: a 200 ms decelerating shrink to 0.75, then a 600 ms
                // accelerating growth from 0.75 to 115.5, 800 ms in all.
                val shrinkX = ObjectAnimator.ofFloat(splashView, "scaleX", 1f, 0.75f)
                val shrinkY = ObjectAnimator.ofFloat(splashView, "scaleY", 1f, 0.75f)
                val shrinkSet = AnimatorSet()
                shrinkSet.playTogether(shrinkX, shrinkY)
                shrinkSet.setDuration(200L)
                shrinkSet.setInterpolator(DecelerateInterpolator())
                // Starting at 0.75, the value the shrink ends on, keeps the scale continuous
                // between phases.
                val expandX = ObjectAnimator.ofFloat(splashView, "scaleX", 0.75f, 115.5f)
                val expandY = ObjectAnimator.ofFloat(splashView, "scaleY", 0.75f, 115.5f)
                val expandSet = AnimatorSet()
                expandSet.playTogether(expandX, expandY)
                expandSet.setDuration(600L)
                expandSet.setInterpolator(AccelerateInterpolator())
                val exitSet = AnimatorSet()
                exitSet.playSequentially(shrinkSet, expandSet)
                // The listener sits on the sequential set, so its end callback comes after both
                // phases.
                exitSet.addListener(SplashExitEndListener(fragment))
                exitSet.start()
            }
            15 -> PlatformViewsController.b(target as PlatformViewsController)
            16 -> AsyncResult.notifyResult(target as AsyncResult<*>, null)
            17 -> {
                val progressLoadingView = target as ProgressLoadingView
                progressLoadingView.postInvalidate()
                // The redraw task is posted to run after frameDelay milliseconds, following an invalidate that is safe
                // from any thread.
                progressLoadingView.postDelayed(progressLoadingView.redrawTask, progressLoadingView.frameDelay)
            }
            else -> StartupManagerDispatcher.notifyListener(target as StartupListener)
        }
    }
}
