/*
 * Feeds gift-pack states into the home list adapter while the owner is at least in the given
 * lifecycle state. Success passes the gift pack on, Empty and Error clear the item with null, and
 * any other state leaves the list as it is.
 */
package com.jalrilin.android.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.garsavan.basic.utils.blankj.LogUtils
import com.jalrilin.android.home.viewmodel.GiftPackViewState
import kotlinx.coroutines.flow.Flow

suspend fun HomeFragment.observerGiftPackUiState(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<GiftPackViewState>
) {
    // Suspends until the owner is destroyed, cancelling collection below the given state and
    // restarting it each time the state is reached again.
    owner.repeatOnLifecycle(state) {
        LogUtils.d("Start collecting $owner $state...")
        flow.collect { giftPackState ->
            when (giftPackState) {
                is GiftPackViewState.Success -> {
                    homeListAdapter.updateGiftPackItem(giftPackState.giftPack)
                }
                is GiftPackViewState.Empty,
                is GiftPackViewState.Error -> {
                    homeListAdapter.updateGiftPackItem(null)
                }
                else -> Unit
            }
        }
    }
}
