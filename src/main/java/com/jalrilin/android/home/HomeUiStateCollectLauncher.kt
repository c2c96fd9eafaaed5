/*
 * Collects a Home UI state flow only while the owner's lifecycle is at least the given state, and
 * restarts collection with a new collector each time it re-enters that state.
 */
package com.jalrilin.android.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.garsavan.basic.utils.blankj.LogUtils
import kotlinx.coroutines.flow.Flow

/**
 * Collect Home UI state with lifecycle awareness.
 */
suspend fun <T> LifecycleOwner.collectHomeUiState(
    state: Lifecycle.State,
    flow: Flow<T>,
    fragment: HomeFragment
) {
    repeatOnLifecycle(state) {
        LogUtils.d("Start collecting ${this@collectHomeUiState} $state...")
        flow.collect(HomeUiStateFlowCollector(fragment))
    }
}
