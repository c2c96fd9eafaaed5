/*
 * Runs the tag scroll animation; kind 0 then re-arms itself by posting a fresh kind-0 task on the
 * animator's handler every 3000 ms, while other kinds scroll once.
 */
package com.garsavan.home.ui.anim


class TagScrollTask(val animator: CityTagScrollAnimator, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Scroll now and schedule the next scroll in 3 seconds
                animator.performScrollAnimation()
                val runnable = TagScrollTask(animator, 0)
                animator.pendingRunnable = runnable
                val handler = animator.handler
                handler.postDelayed(runnable, 3000L)
            }
            else -> {
                animator.performScrollAnimation()
            }
        }
    }
}
