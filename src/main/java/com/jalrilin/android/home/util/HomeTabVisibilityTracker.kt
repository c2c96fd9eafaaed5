/*
 * Holds home-tab visibility flags and at most one deferred action, which setVisible runs once both
 * visible and started are true.
 */
package com.jalrilin.android.home.util

/**
 * 首页 Tab 可见性跟踪器
 * 用于跟踪首页 Tab 是否可见，并在可见时执行待处理的操作
 */
object HomeTabVisibilityTracker {
    @Volatile
    var visible: Boolean = true
        private set

    @Volatile
    var started: Boolean = false

    var pendingAction: (() -> Any?)? = null

    val lock = Any()

    /**
     * 设置可见性状态并执行待处理的操作
     */
    fun setVisible(visible: Boolean) {
        val action: (() -> Any?)?
        synchronized(lock) {
            this.visible = visible
            if (this.visible && started) {
                action = pendingAction
                pendingAction = null
            } else {
                action = null
            }
        }
        // The action runs outside the synchronized block, so the lock covers only reading and
        // clearing the slot.
        action?.invoke()
    }
}
