/*
 * Defines a single upgrade state, Success, which wraps a fetched AppUpgrade.
 */
package com.jalrilin.android.home.viewmodel

import com.garsavan.common.config.AppUpgrade

sealed interface AppUpgradeState {
    data class Success(val upgrade: AppUpgrade) : AppUpgradeState
}
