/*
 * Shows the IP-based currency on the home screen while the owner is at least in the given
 * lifecycle state. Each non-null currency sets its code and font size on the scrolling currency
 * text and on the bottom price unit. It then re-applies the scroll offset compensator and formats
 * the bottom price with that code. Null emissions are skipped.
 */
package com.jalrilin.android.home

import android.util.TypedValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.garsavan.basic.utils.blankj.LogUtils
import kotlinx.coroutines.flow.Flow

private suspend fun HomeFragment.observeIpCurrencyState(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<IpCurrency?>,
) {
    owner.repeatOnLifecycle(state) {
        LogUtils.d("Start collecting $owner $state...")
        flow.collect { currency ->
            if (currency == null) {
                return@collect
            }
            // _binding is read without asserting, so an emission that arrives while the view is
            // gone is dropped rather than touching a destroyed binding.
            val currentBinding = _binding ?: return@collect
            val code = currency.code.orEmpty()
            // VND gets 16sp and every other code, including an empty one, gets 14sp; the same size
            // goes to both currency views.
            val fontSize = if (code == "VND") {
                16f
            } else {
                14f
            }
            startCurrencyScrollText?.let { view ->
                view.text = code
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
            }
            // Runs after the scroll text changes, so the compensation works from the new text and
            // size.
            startCurrencyScrollOffsetCompensator?.apply()
            currentBinding.tvHomeBottomPriceUnit.text = code
            currentBinding.tvHomeBottomPriceUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
            currentBinding.tvHomeBottomPrice.text =
                com.jalrilin.android.home.util.FormatUtils.formatPriceSimple(
                    value = currency.value,
                    code = code
                )
        }
    }
}
