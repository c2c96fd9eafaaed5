/*
 * Slides two text views in step on each animation frame; kind 0 takes the old view from a
 * CityTagScrollAnimator owner, any other kind from a SearchHintScrollAnimator.
 */
package com.garsavan.home.ui.anim

import android.animation.ValueAnimator
import android.widget.TextView
import com.jalrilin.android.home.ui.anim.SearchHintScrollAnimator

class TranslationUpdateListener(
    val owner: Any,
    val newView: TextView,
    val distance: Float,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val value = animation.animatedValue as Float
                (owner as CityTagScrollAnimator).cityTextView.translationY = -value
                // With distance 40 and value 10, the old view sits at -10 and newView at 30.
                newView.translationY = distance - value
            }
            else -> {
                val value = animation.animatedValue as Float
                (owner as SearchHintScrollAnimator).hintTextView.translationY = -value
                newView.translationY = distance - value
            }
        }
    }
}
