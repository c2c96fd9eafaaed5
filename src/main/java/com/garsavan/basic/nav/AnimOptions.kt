package com.garsavan.basic.nav

import androidx.navigation.AnimBuilder
import androidx.navigation.ui.R

/**
 * Sets a navigation's transition animations by kind. Kind 15 is the page transition: the navigation library's
 * default enter, exit and pop animators. Other kinds set none.
 */
class AnimOptions(val index: Int) : Function1<AnimBuilder, Unit> {
    override fun invoke(animBuilder: AnimBuilder) {
        if (index == 15) {
            animBuilder.enter = R.animator.nav_default_enter_anim
            animBuilder.exit = R.animator.nav_default_exit_anim
            animBuilder.popEnter = R.animator.nav_default_pop_enter_anim
            animBuilder.popExit = R.animator.nav_default_pop_exit_anim
        }
    }
}
