package com.jalrilin.android.home.viewmodel

sealed interface HomeRecommendViewState {
    data object Initial : HomeRecommendViewState
    data object Loading : HomeRecommendViewState
    /**
     * Star-projected list, so items are read as Any? and consumers must cast them.
     */
    data class Success(val data: List<*>) : HomeRecommendViewState
    data object Error : HomeRecommendViewState
    data object LoadingMore : HomeRecommendViewState
    data class LoadMoreSuccess(val data: List<*>, val hasMore: Boolean) : HomeRecommendViewState
}
