/*
 * A NavOptionsBuilder lambda that sets single-top launching, an optional pop-up target and
 * animations in one call.
 */
package com.garsavan.basic.nav

import androidx.navigation.NavOptionsBuilder

class SingleTopPopUpOptions(
    val popUpToRoute: String?,
    val launchSingleTop: Boolean,
    val popUpToInclusive: Boolean
) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.launchSingleTop = launchSingleTop
        // A null or empty route skips popUpTo, so nothing is popped.
        popUpToRoute?.takeIf { it.isNotEmpty() }?.also {
            navOptionsBuilder.popUpTo(it, PopUpToInclusive(popUpToInclusive))
        }
        // Transition animations
        navOptionsBuilder.anim(AnimOptions(15))
    }
}
