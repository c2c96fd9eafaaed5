/*
 * Global-config load states: Loading, Error, and Success carrying the fetched VtGlobalConfigBean.
 */
package com.jalrilin.android.home.viewmodel

import com.jalrilin.android.home.bean.VtGlobalConfigBean

sealed interface GlobalConfigViewState {
    data class Success(val data: VtGlobalConfigBean) : GlobalConfigViewState
    data object Loading : GlobalConfigViewState
    data object Error : GlobalConfigViewState
}
