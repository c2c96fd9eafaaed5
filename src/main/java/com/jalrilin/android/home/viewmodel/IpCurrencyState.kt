/*
 * Currency lookup states: Loading, Error, and Success carrying an IpCurrencyBean.
 */
package com.jalrilin.android.home.viewmodel

import com.jalrilin.android.home.bean.IpCurrencyBean

sealed interface IpCurrencyState {
    data object Loading : IpCurrencyState
    data class Success(val currency: IpCurrencyBean) : IpCurrencyState
    data object Error : IpCurrencyState
}
