/*
 * Loads the home screen's data and publishes each result as a state object on its own shared flow:
 * the home data, the paged recommendation list, the new-user gift pack, app upgrade info and the
 * IP-based currency. On the first refresh, the home and recommendation loads take whatever
 * HomeDataPreLoader has cached, waiting up to 3000 ms for it, and clear that cache; every later
 * refresh goes to the network. refreshData runs the home, recommendation and gift-pack loads one
 * after another in a single coroutine. currentPage, hasNext and loadMoreJob are shared by refresh
 * and load-more and together decide which page is requested next.
 */
package com.jalrilin.android.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.alibaba.pictures.cornerstone.proxy.LogProxy
import com.alibaba.pictures.dolores.Dolores
import com.garsavan.common.account.IMSAccount
import com.garsavan.network.DoloresRequestConfig
import com.garsavan.network.DoloresResponseFailException
import com.garsavan.network.asPostRequest
import com.garsavan.network.awaitOrNull
import com.garsavan.uikit.architecture.mvi.AbstractMviViewModel
import com.garsavan.uikit.architecture.mvi.SingleEvent
import com.jalrilin.android.home.bean.HomeDataBean
import com.jalrilin.android.home.bean.HomeGiftPackDataBean
import com.jalrilin.android.home.bean.RecommendDataBean
import com.jalrilin.android.home.preload.HomeDataPreLoader
import com.jalrilin.android.home.repo.HomeRepository
import com.jalrilin.android.home.request.AppUpgradeRequest
import com.jalrilin.android.home.request.HomeGiftPackRequest
import com.jalrilin.android.home.request.HomeRecommendRequest
import com.jalrilin.android.home.request.HomeRequest
import com.jalrilin.android.home.request.IpCurrencyRequest
import com.jalrilin.android.home.ui.viewholder.HomeGiftPackViewHolder
import com.jalrilin.android.home.util.HomeGiftUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 首页 ViewModel
 */
class HomeViewModel : AbstractMviViewModel() {

    /**
     * Created on first use; only the gift-pack load goes through it.
     */
    private val repository: HomeRepository by lazy { HomeRepository() }

    /**
     * These flows have no replay and no buffer, so an emit with no collector is dropped, and an
     * emit with collectors suspends until each has taken the value.
     */
    val homeStateFlow = MutableSharedFlow<HomeViewState>()
    val recommendStateFlow = MutableSharedFlow<HomeRecommendViewState>()
    val appUpgradeFlow = MutableSharedFlow<AppUpgradeState>()
    val giftPackFlow = MutableSharedFlow<GiftPackViewState>()
    val ipCurrencyFlow = MutableSharedFlow<IpCurrencyState>()

    /** 当前页码，用于分页加载推荐演出数据 */
    private var currentPage = 1
    /** 是否还有下一页，用于防重复加载 */
    private var hasNext = true
    /** 进行中的加载更多请求 */
    private var loadMoreJob: Job? = null

    // ========== 预加载数据使用标记 ==========
    /** 是否已使用过预加载的首页数据，避免重复使用缓存 */
    private var isHomeDataUsedFromPreload = false
    /** 是否已使用过预加载的推荐数据，避免重复使用缓存 */
    private var isRecommendDataUsedFromPreload = false

    /**
     * 加载更多推荐演出数据
     * 用于上拉加载更多场景
     */
    fun loadMoreRecommendData() {
        // hasNext is only updated when a response arrives, so a page still loading stops a second
        // request too.
        if (!hasNext || loadMoreJob?.isActive == true) return
        // The page advances before the request is sent; a failed page steps it back, so the next
        // pull asks for that page again. refreshData() resets it to 1.
        currentPage += 1
        // The job is kept so that the isActive check above can reject overlapping load-more calls.
        loadMoreJob = viewModelScope.launch {
            loadRecommendDataInternal(isRefresh = false)
        }
    }

    /**
     * 内部实现：加载推荐演出数据
     * @param isRefresh true=刷新，false=加载更多
     */
    private suspend fun loadRecommendDataInternal(isRefresh: Boolean) {
        // Paging trace: after a refresh currentPage is 1; a pull makes it 2; if page 2 returns
        // null or throws, it drops back to 1, so the next pull asks for page 2 again.
        try {
            if (isRefresh) {
                recommendStateFlow.emit(HomeRecommendViewState.Loading)
                // Only the first refresh looks at the preload cache; once the flag is set, every
                // refresh requests page 1 from the network.
                if (!isRecommendDataUsedFromPreload) {
                    // 首次刷新：优先使用预加载数据
                    val preloadData = tryGetPreloadedRecommendData()
                    // An empty preloaded list is handled like a missing one and falls through to
                    // the network request.
                    if (preloadData == null || preloadData.list.isNullOrEmpty()) {
                        // 预加载数据为空，标记已处理，发起网络请求
                        isRecommendDataUsedFromPreload = true
                        LogProxy.instance.debug("HomeViewModel", "推荐数据预加载缓存为空，发起网络请求")
                    } else {
                        // 使用预加载数据直接渲染
                        LogProxy.instance.debug("HomeViewModel", "使用预加载缓存的推荐数据")
                        isRecommendDataUsedFromPreload = true
                        // currentPage stays 1 here, so the next load-more asks the network for
                        // page 2.
                        hasNext = preloadData.hasNext
                        recommendStateFlow.emit(HomeRecommendViewState.Success(preloadData.list ?: emptyList()))
                        return
                    }
                }
            } else {
                recommendStateFlow.emit(HomeRecommendViewState.LoadingMore)
            }

            LogProxy.instance.debug("HomeViewModel", "=== 开始请求推荐演出数据 === isRefresh=$isRefresh, currentPage=$currentPage")
            // Page size is fixed at 10; the page number comes from the shared currentPage.
            val response = Dolores.with(
                HomeRecommendRequest().apply {
                    pageNo = currentPage
                    pageSize = 10
                }
            ).asPostRequest().awaitOrNull()

            LogProxy.instance.debug(
                "HomeViewModel",
                "推荐演出返回: itemList=${response?.list?.size}, hasNext=${response?.hasNext}, total=${response?.total}"
            )
            // A null result on a load-more undoes the page advance, and the UI gets Error without
            // a toast.
            if (response == null) {
                LogProxy.instance.error("HomeViewModel", "推荐演出返回结果为null")
                if (!isRefresh) currentPage -= 1
                recommendStateFlow.emit(HomeRecommendViewState.Error)
                return
            }

            // hasNext is written only when a response arrives, so a failed request leaves the
            // previous value in place.
            hasNext = response.hasNext
            if (isRefresh) {
                recommendStateFlow.emit(HomeRecommendViewState.Success(response.list ?: emptyList()))
            } else {
                // hasNext travels with the page so the UI can tell whether more pages remain.
                recommendStateFlow.emit(HomeRecommendViewState.LoadMoreSuccess(response.list ?: emptyList(), response.hasNext))
            }

        } catch (e: DoloresResponseFailException) {
            LogProxy.instance.error("HomeViewModel", "推荐演出接口失败: ${e.message}")
            if (!isRefresh) currentPage -= 1
            recommendStateFlow.emit(HomeRecommendViewState.Error)
            // The server's business message is shown when present, otherwise a generic text.
            postEvent(SingleEvent.WarningToast(e.bizReturnMessage ?: "获取数据失败"))
        } catch (e: CancellationException) {
            // 作用域已取消：不提示，刷新流程随之停止
            throw e
        } catch (e: Exception) {
            LogProxy.instance.error("HomeViewModel", "推荐演出网络异常:${e.message}")
            if (!isRefresh) currentPage -= 1
            recommendStateFlow.emit(HomeRecommendViewState.Error)
            postEvent(SingleEvent.WarningToast("网络异常，请稍后重试"))
        }
    }

    /**
     * 下拉刷新
     * 依次刷新首页数据、推荐数据和新人礼包数据
     */
    fun refreshData() {
        // The steps run in order: the recommendation load waits for the home load, and the
        // gift-pack load waits for both. A failed home load does not stop them, because its result
        // is only logged.
        viewModelScope.launch {
            // 刷新首页数据
            val boolean = refreshHomeDataInternal()
            LogProxy.instance.debug("HomeViewModel", "首页数据刷新完成，success=${boolean}")

            // 刷新推荐数据（重置页码为 1）
            currentPage = 1
            loadRecommendDataInternal(isRefresh = true)
            LogProxy.instance.debug("HomeViewModel", "推荐数据刷新完成")

            // 刷新新人礼包数据
            refreshGiftPackDataInternal()
            LogProxy.instance.debug("HomeViewModel", "新人礼包刷新完成")
        }
    }

    /**
     * 请求新人礼包独立接口，结果通过 giftPackFlow 发出，
     * 已登录时同时将礼包数据交给 HomeGiftUtil 发送给 Flutter。
     */
    private suspend fun refreshGiftPackDataInternal() {
        try {
            LogProxy.instance.debug("HomeViewModel", "开始请求新人礼包数据")
            // If this call throws, the pending flag below is not consumed and stays for a later
            // attempt.
            val response = repository.fetchGiftPack(HomeGiftPackRequest())
            // 取出并清除礼包待发送标记
            val hasPendingRequest = HomeGiftPackViewHolder.consumePendingGiftPackRequest()
            // A null response and an empty gift list both lead to the Empty branch.
            if (response != null && !response.newUserGiftPacks.isNullOrEmpty()) {
                LogProxy.instance.debug("HomeViewModel", "新人礼包数据加载成功: $response")
                if (IMSAccount.isLoggedIn()) {
                    LogProxy.instance.debug("HomeViewModel", "礼包数据有效，发送弹窗事件给 Flutter: result=$response")
                    HomeGiftUtil.reportHomeGiftPack(hasPendingRequest, response)
                }
                giftPackFlow.emit(GiftPackViewState.Success(response))
            } else {
                LogProxy.instance.debug("HomeViewModel", "新人礼包数据为空")
                // 拿不到礼包的场景（封控/已有订单账号）也发送空数据事件
                if (IMSAccount.isLoggedIn()) {
                    // A null response is replaced by a default bean so that Flutter still gets a
                    // report.
                    val emptyData = response ?: HomeGiftPackDataBean()
                    LogProxy.instance.debug("HomeViewModel", "封控/已有订单账号，发送空数据事件给 Flutter: emptyData=$emptyData")
                    HomeGiftUtil.reportHomeGiftPack(hasPendingRequest, emptyData)
                }
                giftPackFlow.emit(GiftPackViewState.Empty)
            }
        } catch (e: DoloresResponseFailException) {
            // Gift-pack failures only log and emit Error; no toast is posted, unlike the other
            // loads.
            LogProxy.instance.error("HomeViewModel", "新人礼包接口失败: ${e.bizReturnMessage}")
            giftPackFlow.emit(GiftPackViewState.Error)
        } catch (e: Exception) {
            LogProxy.instance.error("HomeViewModel", "新人礼包网络异常: ${e.message}")
            giftPackFlow.emit(GiftPackViewState.Error)
        }
    }

    /**
     * 只刷新首页数据（出错页的重试）
     */
    fun refreshHomeData() {
        viewModelScope.launch { refreshHomeDataInternal() }
    }

    /**
     * 内部实现：刷新首页数据
     */
    private suspend fun refreshHomeDataInternal(): Boolean {
        try {
            homeStateFlow.emit(HomeViewState.Loading)

            // Same one-time use of the preload cache as for recommendations.
            if (!isHomeDataUsedFromPreload) {
                // 首次进入首页：优先使用预加载数据
                val preloadData = tryGetPreloadedHomeData()
                // Only null sends this to the network; unlike the recommendation path, the content
                // is not checked.
                if (preloadData == null) {
                    // 预加载数据为空，标记为已处理，避免重复使用
                    LogProxy.instance.debug("HomeViewModel", "预加载缓存为空，发起网络请求")
                    isHomeDataUsedFromPreload = true
                } else {
                    // 使用预加载数据直接渲染
                    isHomeDataUsedFromPreload = true
                    LogProxy.instance.debug("HomeViewModel", "使用预加载缓存的首页数据")
                    homeStateFlow.emit(HomeViewState.Success(preloadData))
                    return true
                }
            }

            val response = Dolores.with(HomeRequest()).asPostRequest().awaitOrNull()
            // The Boolean return is used by refreshData only for its log line.
            return if (response == null) {
                homeStateFlow.emit(HomeViewState.Error)
                false
            } else {
                homeStateFlow.emit(HomeViewState.Success(response))
                true
            }
        } catch (e: DoloresResponseFailException) {
            homeStateFlow.emit(HomeViewState.Error)
            postEvent(SingleEvent.WarningToast(e.bizReturnMessage ?: "获取数据失败"))
            return false
        } catch (e: Exception) {
            homeStateFlow.emit(HomeViewState.Error)
            postEvent(SingleEvent.WarningToast("网络异常，请稍后重试"))
            return false
        }
    }

    /**
     * 尝试获取首页数据（优先使用预加载缓存）
     */
    private suspend fun tryGetPreloadedHomeData(): HomeDataBean? {
        // If loading is not finished, this waits up to 3000 ms. After a timeout the cache is still
        // read and may be null, which then leads to a network request.
        if (!HomeDataPreLoader.homeDataReady) {
            LogProxy.instance.debug("HomeViewModel", "首页数据预加载未完成，等待中...")
            val completed = HomeDataPreLoader.awaitHomeDataComplete(3000L)
            LogProxy.instance.debug("HomeViewModel", "首页数据预加载等待结束，completed=$completed")
        }
        val preloadData = HomeDataPreLoader.homeData
        // Clearing right after reading means a cached value is handed out once.
        HomeDataPreLoader.clearHomeData()
        return preloadData
    }
    
    /**
     * 尝试获取推荐数据（优先使用预加载缓存）
     */
    private suspend fun tryGetPreloadedRecommendData(): RecommendDataBean? {
        // Same wait-then-read-then-clear sequence as for the home data, with its own ready flag
        // and timeout.
        if (!HomeDataPreLoader.recommendDataReady) {
            LogProxy.instance.debug("HomeViewModel", "推荐数据预加载未完成，等待中...")
            val completed = HomeDataPreLoader.awaitRecommendDataComplete(3000L)
            LogProxy.instance.debug("HomeViewModel", "推荐数据预加载等待结束，completed=$completed")
        }
        val preloadData = HomeDataPreLoader.recommendData
        HomeDataPreLoader.clearRecommendData()
        return preloadData
    }

    /**
     * 加载 App 升级信息
     */
    fun loadAppUpgrade() {
        viewModelScope.launch {
            try {
                LogProxy.instance.debug("HomeViewModel", "开始请求应用更新信息")
                // Only a successful result emits a state; a null response or a failure is just
                // logged, so collectors hear nothing.
                val response = Dolores.with(AppUpgradeRequest()).asPostRequest().awaitOrNull()

                if (response != null) {
                    LogProxy.instance.debug("HomeViewModel", "应用更新信息加载成功: $response")
                    appUpgradeFlow.emit(AppUpgradeState.Success(response))
                } else {
                    LogProxy.instance.warn("HomeViewModel", "应用更新信息返回为空")
                }
            } catch (e: DoloresResponseFailException) {
                LogProxy.instance.error("HomeViewModel", "应用更新接口失败: ${e.bizReturnMessage}")
            } catch (e: Exception) {
                LogProxy.instance.error("HomeViewModel", "应用更新网络异常: ${e.message}")
            }
        }
    }

    /**
     * 加载 IP 货币检测信息，根据 IP 返回货币配置
     */
    fun loadIpCurrency() {
        viewModelScope.launch {
            try {
                ipCurrencyFlow.emit(IpCurrencyState.Loading)

                // 创建请求配置：GET 请求，不需要登录
                val requestConfig = DoloresRequestConfig().apply {
                    setNeedCheckAndLogin(false)
                    setGet(true)
                }

                val response = Dolores.with(IpCurrencyRequest())
                    .setRequestConfig(requestConfig)
                    .awaitOrNull()

                // Success carries the whole response; the currency object may itself be null, as
                // the safe call in the log shows.
                if (response != null) {
                    val currency = response.currency
                    LogProxy.instance.debug("HomeViewModel", "IP货币检测成功: countryCode=${response.countryCode}, currency=${currency?.code}")
                    ipCurrencyFlow.emit(IpCurrencyState.Success(response))
                } else {
                    LogProxy.instance.warn("HomeViewModel", "IP货币检测返回为空")
                    ipCurrencyFlow.emit(IpCurrencyState.Error)
                }
            } catch (e: Exception) {
                LogProxy.instance.error("HomeViewModel", "IP货币检测异常: ${e.message}")
                ipCurrencyFlow.emit(IpCurrencyState.Error)
            }
        }
    }

    companion object
}
