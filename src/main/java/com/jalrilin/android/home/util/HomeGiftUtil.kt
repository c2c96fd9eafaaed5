/*
 * Builds a report action for a home gift pack and either runs it at once or parks it in
 * HomeTabVisibilityTracker. The action carries the forceShow flag, the pack's trace string and the
 * page name "home". Visibility checks and parking share the tracker's lock, so a concurrent
 * setVisible call cannot miss the parked action.
 */
package com.jalrilin.android.home.util

import com.jalrilin.android.dispatch.ActionInvoker
import com.garsavan.datas.trace.toTraceString
import com.jalrilin.android.home.bean.HomeGiftPackDataBean

object HomeGiftUtil {

    @JvmStatic
    fun reportHomeGiftPack(forceShow: Boolean, data: HomeGiftPackDataBean) {
        val action = ActionInvoker(
            mutableMapOf<String, Any>(
                "forceShow" to forceShow,
                "data" to "${data.toTraceString()}",
                "pageName" to "home",
            ),
            11
        )

        // Run now if the home tab is showing, otherwise keep it until it becomes visible
        synchronized(HomeTabVisibilityTracker.lock) {
            if (HomeTabVisibilityTracker.visible && HomeTabVisibilityTracker.started) {
                action.invoke()
            } else {
                // The tracker holds one pending slot, so a second hidden-tab call overwrites an
                // earlier unsent action.
                HomeTabVisibilityTracker.pendingAction = action
            }
        }
    }

}
