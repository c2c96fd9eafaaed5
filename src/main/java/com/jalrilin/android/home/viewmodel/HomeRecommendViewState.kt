/*
 * Home recommendation states. Success and LoadMoreSuccess both carry RecommendItemBean lists, and
 * LoadMoreSuccess also has a hasMore flag. Initial, Loading, LoadingMore and Error carry no data.
 */
package com.jalrilin.android.home.viewmodel

import com.jalrilin.android.home.bean.RecommendItemBean

sealed interface HomeRecommendViewState {
    data object Initial : HomeRecommendViewState
    data object Loading : HomeRecommendViewState
    data class Success(val items: List<RecommendItemBean>) : HomeRecommendViewState
    data object Error : HomeRecommendViewState
    data object LoadingMore : HomeRecommendViewState
    data class LoadMoreSuccess(val items: List<RecommendItemBean>, val hasMore: Boolean) : HomeRecommendViewState
}
