/*
 * Renders home view states on the fragment while the owner is at least in the given lifecycle
 * state, restarting collection whenever that state is re-entered. Each emission goes to a new
 * HomeUiStateFlowCollector. That collector toggles between the loading view, the refreshed list
 * and an error page held in stateContainer. On success it rebuilds the search, banner and
 * hot-recommend header items of the adapter's existing list in place.
 */
package com.jalrilin.android.home

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.garsavan.basic.language.getLanguageString
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.biz.uikit.util.ToastUtil
import com.garsavan.resource.R as UtilsMultiLanguageR
import com.jalrilin.android.home.adapter.HomeAdapter
import com.jalrilin.android.home.ui.widget.VtStateNetErrorView
import com.jalrilin.android.home.viewmodel.HomeViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun HomeFragment.observerHomeUiState(
    homeProviderOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<HomeViewState>
) {
    homeProviderOwner.repeatOnLifecycle(state) {
        LogUtils.d("Start collecting $homeProviderOwner $state...")
        flow.collect(HomeUiStateFlowCollector(this@observerHomeUiState))
    }
}

/** Shows each home state the view model emits on [fragment]: loading, the feed's header items, or the error page. */
class HomeUiStateFlowCollector(private val fragment: HomeFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = with(fragment) {
        val homeState = value
        when (homeState) {
            is HomeViewState.Loading -> {
                // The list is only hidden behind the loader on a first load, so a refresh over
                // existing content keeps showing it.
                if (homeListAdapter.items.isEmpty()) {
                    binding.swipeRefreshLayout.visibility = View.INVISIBLE
                    showLoading()
                }
            }
            is HomeViewState.Success -> {
                hideLoading()
                applyStatusBarStyle()
                binding.swipeRefreshLayout.isRefreshing = false
                // 切换到成功态：显示列表，清除状态容器
                binding.swipeRefreshLayout.visibility = View.VISIBLE
                binding.stateContainer.visibility = View.GONE
                binding.stateContainer.removeAllViews()

                val adapter = homeListAdapter
                val searchTips = homeState.homeData.searchTips
                val banner = homeState.homeData.banner
                val hotRecommendList = homeState.homeData.hotRecommend?.itemList
                val items = adapter.items
                // 先移除旧的头部项，再按顺序重新插入
                items.removeAll {
                    it is HomeAdapter.HomeItem.SearchBoxItem ||
                        it is HomeAdapter.HomeItem.BannerItem ||
                        it is HomeAdapter.HomeItem.HotRecommendItem
                }
                val headerItems = ArrayList<HomeAdapter.HomeItem>()
                // The search box is always added, even when searchTips is null; the banner is
                // added only when non-empty.
                headerItems.add(HomeAdapter.HomeItem.SearchBoxItem(searchTips))
                if (!banner.isNullOrEmpty()) {
                    headerItems.add(HomeAdapter.HomeItem.BannerItem(banner))
                }
                items.addAll(0, headerItems)
                if (!hotRecommendList.isNullOrEmpty()) {
                    // 热门推荐放在礼包项之后；没有礼包项时放在 banner 之后
                    val giftPackIndex = items.indexOfFirst { it is HomeAdapter.HomeItem.GiftPackItem }
                    // With items [GiftPack, Feed] and a banner, the list becomes [SearchBox,
                    // Banner, GiftPack, Feed], so giftPackIndex is 2 and the hot item goes at 3.
                    // Without a gift pack it goes after the banner, or at index 1 (after the
                    // search box) when there is no banner.
                    val insertIndex = if (giftPackIndex < 0) {
                        val bannerIndex = items.indexOfFirst { it is HomeAdapter.HomeItem.BannerItem }
                        if (bannerIndex >= 0) bannerIndex + 1 else headerItems.size
                    } else {
                        giftPackIndex + 1
                    }
                    items.add(insertIndex, HomeAdapter.HomeItem.HotRecommendItem(hotRecommendList))
                }

                // The list was changed in place at several positions, so the whole adapter is
                // refreshed.
                adapter.notifyDataSetChanged()
            }
            is HomeViewState.Error -> {
                hideLoading()
                if (homeListAdapter.items.isEmpty()) {
                    // 异常态：隐藏列表，在 stateContainer 渲染网络异常 View
                    binding.swipeRefreshLayout.visibility = View.GONE
                    binding.stateContainer.removeAllViews()
                    binding.stateContainer.addView(
                        VtStateNetErrorView(requireContext()).apply {
                            val retryText = getLanguageString(UtilsMultiLanguageR.string.common_retry)
                            // The retry button is wired only when the localized text resolves;
                            // otherwise the error view has no retry action.
                            if (retryText != null) setOnRetryClickListener(retryText) {
                                viewModel.refreshHomeData()
                            }
                        }
                    )
                    binding.stateContainer.visibility = View.VISIBLE
                } else {
                    // 有数据时仅 toast，不切换页面状态
                    ToastUtil.showError(getLanguageString(UtilsMultiLanguageR.string.common_DEFAULT_ERROR))
                }
                binding.swipeRefreshLayout.isRefreshing = false
            }
            else -> {
                hideLoading()
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }
}
