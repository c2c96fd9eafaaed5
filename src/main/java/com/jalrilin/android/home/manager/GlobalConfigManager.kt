/*
 * Holds one process-wide, mutable global config, which stays null until a caller assigns it.
 */
package com.jalrilin.android.home.manager

import com.jalrilin.android.home.bean.VtGlobalConfigBean

object GlobalConfigManager {
    var config: VtGlobalConfigBean? = null
}
