/*
 * Applies recommendation view states to the home fragment's list while the lifecycle is at least
 * the given state. Full results replace the recommendation section and load-more results append to
 * it. needsRefresh records whether a load-more is in flight, so the scroll listener does not
 * request another.
 */
package com.jalrilin.android.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.garsavan.basic.utils.blankj.LogUtils
import com.jalrilin.android.home.adapter.HomeAdapter
import com.jalrilin.android.home.viewmodel.HomeRecommendViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collect Recommend UI state with lifecycle awareness.
 */
suspend fun LifecycleOwner.collectRecommendUiState(
    state: Lifecycle.State,
    flow: Flow<HomeRecommendViewState>,
    fragment: HomeFragment
) {
    repeatOnLifecycle(state) {
        LogUtils.d("Start collecting ${this@collectRecommendUiState} $state...")
        flow.collect(object : FlowCollector<HomeRecommendViewState> {
            override suspend fun emit(value: HomeRecommendViewState) {
                when (value) {
                    is HomeRecommendViewState.Success -> {
                        fragment.hideLoading()
                        fragment.binding.refreshLayout.isRefreshing = false
                        // Clearing needsRefresh lets the scroll listener request the next page
                        // again.
                        fragment.needsRefresh = false

                        val beans = value.items
                        val adapter = fragment.homeListAdapter
                        val items = adapter.items

                        // Drop the previous recommendation entries before adding the new ones
                        items.removeAll {
                            it is HomeAdapter.HomeItem.RecommendTitleItem || it is HomeAdapter.HomeItem.RecommendItem
                        }
                        // The title row and the new entries are appended after the remaining
                        // non-recommendation items. An empty result removes the whole section,
                        // title included.
                        if (beans.isNotEmpty()) {
                            items.add(HomeAdapter.HomeItem.RecommendTitleItem)
                            beans.forEach { bean ->
                                items.add(HomeAdapter.HomeItem.RecommendItem(bean))
                            }
                        }
                        // The whole list is rebound because both removed and appended positions
                        // changed.
                        adapter.notifyDataSetChanged()
                    }
                    is HomeRecommendViewState.LoadMoreSuccess -> {
                        fragment.needsRefresh = false
                        val beans = value.items
                        val adapter = fragment.homeListAdapter
                        val items = adapter.items
                        // For example, 10 existing items and 5 new beans are reported as an
                        // insertion at positions 10 to 14; no title row is added here.
                        val beforeSize = items.size

                        beans.forEach { bean ->
                            items.add(HomeAdapter.HomeItem.RecommendItem(bean))
                        }
                        adapter.notifyItemRangeInserted(beforeSize, beans.size)
                    }
                    is HomeRecommendViewState.Error -> {
                        fragment.hideLoading()
                        fragment.binding.refreshLayout.isRefreshing = false
                        fragment.needsRefresh = false
                    }
                    is HomeRecommendViewState.LoadingMore -> {
                        // Marks a load-more as pending, which blocks further requests from the
                        // scroll listener until a later state clears the flag.
                        fragment.needsRefresh = true
                    }
                    is HomeRecommendViewState.Loading -> {
                        // Skip
                    }
                    else -> {
                        // Any other state is handled like Error: the loading UI is dismissed and
                        // the pending flag cleared.
                        fragment.hideLoading()
                        fragment.binding.refreshLayout.isRefreshing = false
                        fragment.needsRefresh = false
                    }
                }
            }
        })
    }
}
