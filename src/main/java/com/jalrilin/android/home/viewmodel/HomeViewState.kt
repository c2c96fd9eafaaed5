/*
 * Home page states: Initial, Loading, Error, and Success carrying the HomeDataBean.
 */
package com.jalrilin.android.home.viewmodel

import com.jalrilin.android.home.bean.HomeDataBean

sealed interface HomeViewState {
    data object Initial : HomeViewState
    data object Loading : HomeViewState
    data class Success(val homeData: HomeDataBean) : HomeViewState
    data object Error : HomeViewState
}
