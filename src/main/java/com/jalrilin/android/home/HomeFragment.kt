/*
 * Builds the home screen: a pull-to-refresh recommendation grid fed by the view model's state
 * flows, and a title showing the language and currency. setupViews wires the list once per
 * binding, with a layout manager chosen by screen width, one spacing decoration and one load-more
 * scroll listener. It then starts the flow collectors, registers the login listener and triggers
 * the first load. The IP-currency result sets ipCurrencyResolved, persists the currency, updates
 * the title and may show the currency hint. onResume saves the window's status bar and applies a
 * white one, and onPause restores it, so the two must stay paired.
 */
package com.jalrilin.android.home

import android.content.res.Configuration
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jalrilin.android.home.ui.UiActionRunnable
import com.alibaba.pictures.cornerstone.proxy.LogProxy
import com.garsavan.basic.currency.CurrencyBean
import com.garsavan.basic.currency.CurrencyUtil
import com.garsavan.basic.language.LanguageUtil
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.basic.utils.blankj.SPUtils
import com.garsavan.biz.uikit.page.BaseFragment
import com.garsavan.common.account.IMSAccount
import com.garsavan.common.listener.ILoginStateChangeAdapter
import com.garsavan.tracker.TrackerReportManager
import com.jalrilin.android.home.adapter.HomeAdapter
import com.jalrilin.android.home.databinding.FeatureHomeFragmentBinding
import com.jalrilin.android.home.tracker.HomeTrackUtil
import com.jalrilin.android.home.ui.decoration.HomeRecommendItemDecoration
import com.jalrilin.android.home.ui.viewholder.HomeGiftPackViewHolder
import com.jalrilin.android.home.util.HomeTabVisibilityTracker
import com.jalrilin.android.home.viewmodel.GlobalConfigViewModel
import com.jalrilin.android.home.viewmodel.HomeViewModel
import com.jalrilin.android.home.viewmodel.IpCurrencyState
import kotlinx.coroutines.launch

/**
 * 首页Fragment
 * 支持下拉刷新和上拉加载更多
 */
class HomeFragment : BaseFragment<HomeViewModel>() {

    // 使用ViewBinding直接初始化根布局
    val binding: FeatureHomeFragmentBinding by lazy {
        // Inflated once per fragment instance, so createContentView hands back the same view tree
        // on every view creation; that is why setupViews checks decorationAdded and
        // loadMoreListener before adding to the kept RecyclerView.
        FeatureHomeFragmentBinding.inflate(layoutInflater)
    }

    /** The binding while the fragment has a view, else null. */
    val _binding: FeatureHomeFragmentBinding? get() = binding.takeIf { view != null }

    /** The scrolling currency label and what re-aligns it after its text changes; this home shows neither. */
    var startCurrencyScrollText: TextView? = null
    var startCurrencyScrollOffsetCompensator: OffsetCompensator? = null

    /**
     * A single-method interface, so a lambda can stand in for it.
     */
    fun interface OffsetCompensator {
        fun apply()
    }

    override fun getPageName(): String = "home"

    override fun isTitleBarEnabled(): Boolean = false

    override val viewModel: HomeViewModel by viewModels()

    private val globalConfigViewModel: GlobalConfigViewModel by viewModels()

    /**
     * Assigned in setupViews; the span-size lookup in createLayoutManager and
     * onConfigurationChanged read it, so neither may run before setupViews.
     */
    lateinit var homeListAdapter: HomeAdapter

    // 推荐列表间距装饰器
    private var recommendDecoration: HomeRecommendItemDecoration? = null

    /**
     * reloadData resets this to false on every reload.
     */
    var needsRefresh = false

    // ========== Status bar management ==========
    private data class StatusBarState(
        val color: Int,
        val systemUiVisibility: Int,
        val isAppearanceLightStatusBars: Boolean
    )

    /**
     * Holds the window's status bar from before the white style, from the first
     * applyStatusBarStyle until onPause restores and clears it. While it is set, later resumes do
     * not overwrite it with the white style.
     */
    private var savedStatusBar: StatusBarState? = null

    fun applyStatusBarStyle() {
        // Captures only once and only while attached, so repeated resumes keep the original
        // values, not the white ones.
        if (savedStatusBar == null && isAdded) {
            val window = activity?.window ?: return
            val decor = window.decorView
            val controller = ViewCompat.getWindowInsetsController(decor)
            // Without an insets controller, the light-icon state is read from the
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR bit of the decor flags.
            val isLight = controller?.isAppearanceLightStatusBars
                ?: ((decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0)
            savedStatusBar = StatusBarState(
                color = window.statusBarColor,
                systemUiVisibility = decor.systemUiVisibility,
                isAppearanceLightStatusBars = isLight
            )
        }

        // Fetched again because the capture block above may have been skipped.
        val window = activity?.window ?: return

        // Set status bar to white for dark text
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = android.graphics.Color.WHITE

        // ORs into the existing flags, so earlier bits survive while the layout extends under the
        // status bar.
        val flags = window.decorView.systemUiVisibility or (android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE or android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.decorView.systemUiVisibility = flags
        val controller = androidx.core.view.ViewCompat.getWindowInsetsController(window.decorView)
        // Light appearance means dark icons, readable on the white bar.
        controller?.isAppearanceLightStatusBars = true
    }

    /**
     * Refreshes home data and global config together; pull-to-refresh, login, logout and
     * setupViews all call it.
     */
    fun reloadData() {
        needsRefresh = false
        viewModel.refreshData()
        globalConfigViewModel.fetchGlobalConfig()
    }

    /**
     * 根据宽度选择列数：
     * - 紧凑宽度 (< 600dp): 2列
     * - 中等宽度 (≥ 600dp): 4列
     */
    private fun computeSpanCount(): Int {
        // Without a context, falls back to the 2-column layout.
        val displayMetrics = context?.resources?.displayMetrics ?: return 2
        // For example, 1080 px at density 2.625 is about 411 dp, giving 2 columns; 1600 px at
        // density 2.0 is 800 dp, giving 4.
        val screenWidthDp = displayMetrics.widthPixels / displayMetrics.density
        return when {
            screenWidthDp >= 600f -> 4
            else -> 2
        }
    }

    private fun createLayoutManager(spanCount: Int): RecyclerView.LayoutManager {
        // Wide screens get a GridLayoutManager with per-type span sizes; narrow ones get a
        // staggered grid with gap handling off, so items are not moved between columns during
        // scroll.
        return if (spanCount >= 4) {
            GridLayoutManager(context, spanCount).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // With spanCount 4, each view-type-6 item takes one column (four to a row),
                    // and every other type fills the whole row.
                    override fun getSpanSize(position: Int): Int =
                        if (homeListAdapter.getItemViewType(position) == 6) 1 else spanCount
                }
            }
        } else {
            StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL).apply {
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds only when the column count changes, e.g. a rotation that crosses 600 dp.
        val newSpanCount = computeSpanCount()
        val recyclerView = binding.refreshRecyclerView.recyclerView
        // Returns early when the current manager is neither grid type.
        val currentSpanCount = (recyclerView.layoutManager as? GridLayoutManager)?.spanCount
            ?: (recyclerView.layoutManager as? StaggeredGridLayoutManager)?.spanCount
            ?: return
        if (newSpanCount == currentSpanCount) return

        // 销毁旧 adapter 和所有缓存的 ViewHolder
        recyclerView.adapter = null
        // Detaching the adapter and clearing the pool keeps view holders sized for the old column
        // width from being reused.
        recyclerView.recycledViewPool.clear()

        // 切换布局管理器和更新装饰器
        recyclerView.layoutManager = createLayoutManager(newSpanCount)
        // The decoration's offsets depend on the column count, so it gets the new value and is
        // invalidated to recompute.
        recommendDecoration?.spanCount = newSpanCount
        recyclerView.invalidateItemDecorations()

        // 重新绑定 adapter
        recyclerView.adapter = homeListAdapter
    }

    /**
     * Undoes the registration made in setupViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        IMSAccount.removeLoginStateListener(loginStateListener)
    }

    override fun onPause() {
        // Marks the home as not started under the tracker lock, the same lock onResume reads it
        // under.
        synchronized(HomeTabVisibilityTracker.lock) {
            HomeTabVisibilityTracker.started = false
        }
        binding.titleView.dismissPopup()
        val saved = savedStatusBar
        // Nothing was captured, so there is nothing to restore.
        if (saved == null) {
            super.onPause()
            return
        }
        // With no window, the saved values are dropped rather than kept for a later resume.
        val window = activity?.window ?: run {
            savedStatusBar = null
            super.onPause()
            return
        }
        val decor = window.decorView
        window.statusBarColor = saved.color
        decor.systemUiVisibility = saved.systemUiVisibility
        val controller = androidx.core.view.ViewCompat.getWindowInsetsController(decor)
        controller?.isAppearanceLightStatusBars = saved.isAppearanceLightStatusBars
        // Cleared so the next applyStatusBarStyle captures the bar as it is then.
        savedStatusBar = null
        super.onPause()
    }

    /**
     * Always the lazily inflated root, reused across view recreations.
     */
    override fun createContentView(inflater: LayoutInflater): View {
        return binding.root
    }

    override fun setupViews() {
        initBaseViews()

        // Clicks are ignored unless the view lifecycle is at least RESUMED.
        binding.titleView.setOnLanguageCurrencyClickListener { anchor ->
            if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@setOnLanguageCurrencyClickListener
            showLanguageCurrencyPopup(anchor, "title")
        }

        updateTitle()

        // 初始化 RecyclerView
        binding.refreshRecyclerView.apply {
            // Pull-to-refresh goes through reloadData, so the home data and the config reload
            // together.
            setOnRefreshListener { reloadData() }

            val spanCount = computeSpanCount()
            setLayoutManager(createLayoutManager(spanCount))

            homeListAdapter = HomeAdapter()
            setAdapter(homeListAdapter)

            // The kept RecyclerView gets the decoration only once; on a later setupViews the
            // existing decoration is pointed at the new adapter instead.
            if (!decorationAdded) {
                val decoration = HomeRecommendItemDecoration(homeListAdapter, spanCount)
                recommendDecoration = decoration
                recyclerView.addItemDecoration(decoration)
                decorationAdded = true
            } else {
                // the kept decoration spaces the list the new adapter shows
                recommendDecoration?.homeListAdapter = homeListAdapter
            }

            // 使用 RecyclerView.OnScrollListener 实现上拉加载更多
            // 只在列表有数据时触发，避免空列表请求；保留的列表只挂一个监听
            loadMoreListener?.let { binding.refreshRecyclerView.recyclerView.removeOnScrollListener(it) }
            // The previous listener is removed first, so the kept list only ever has one load-more
            // listener.
            binding.refreshRecyclerView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // 判断是否向下滑动且到达底部
                    if (dy > 0) {
                        val layoutManager = recyclerView.layoutManager
                        // childCount counts the laid-out children, not every item in the adapter.
                        val visibleItemCount = layoutManager?.childCount ?: 0
                        val totalItemCount = layoutManager?.itemCount ?: 0

                        val gridFirstPosition = (layoutManager as? GridLayoutManager)?.findFirstVisibleItemPosition()
                        val staggeredFirstPosition = (layoutManager as? StaggeredGridLayoutManager)?.let {
                            val positions = IntArray(it.spanCount)
                            it.findFirstVisibleItemPositions(positions)
                            // The staggered grid reports one first position per column; the
                            // smallest is used, e.g. [10, 9] gives 9.
                            positions.min()
                        }
                        val firstVisibleItemPosition = gridFirstPosition ?: staggeredFirstPosition

                        // 当列表有数据且到达底部时，触发加载更多
                        if (totalItemCount > 0 &&
                            (firstVisibleItemPosition?.let { it + visibleItemCount } ?: 0) >= totalItemCount
                        ) {
                            // For example, first 9 plus 8 visible gives 17 >= 17 total, so more
                            // items load. This can fire on every downward scroll event while the
                            // end stays in view. A null first position yields 0, which never
                            // reaches a positive total.
                            viewModel.loadMoreRecommendData()
                        }
                    }
                }
            }.also { loadMoreListener = it })
        }

        // 设置ViewModel观察者 - 只响应UI状态变化
        val minActiveState = Lifecycle.State.CREATED
        // Each collector runs on lifecycleScope with CREATED as its minimum state.
        lifecycleScope.launch { observerHomeUiState(this@HomeFragment, minActiveState, viewModel.homeStateFlow) }
        // 推荐流（独立子状态，不影响主页面）
        lifecycleScope.launch { collectRecommendUiState(minActiveState, viewModel.recommendStateFlow, this@HomeFragment) }
        // 单独处理礼包状态
        lifecycleScope.launch { observerGiftPackUiState(this@HomeFragment, minActiveState, viewModel.giftPackFlow) }
        // The upgrade flow is collected without repeatOnLifecycle, so it runs as long as
        // lifecycleScope does.
        lifecycleScope.launch { viewModel.appUpgradeFlow.collect(HomeFragmentAppUpgradeCollector(this@HomeFragment)) }

        // Registered here and removed in onDestroy.
        IMSAccount.addLoginStateListener(loginStateListener)
        viewModel.loadAppUpgrade()
        reloadData()

        // The request is started before collection begins; its Success or Error is handled by the
        // collector below.
        viewModel.loadIpCurrency()
        lifecycleScope.launch {
            repeatOnLifecycle(minActiveState) {
                LogUtils.d("Start collecting ${this@HomeFragment} $minActiveState...")
                viewModel.ipCurrencyFlow.collect { state ->
                    when (state) {
                        is IpCurrencyState.Success -> {
                            // Set on both Success and Error, so updateTitle then shows a currency
                            // code and onResume re-checks the hint.
                            ipCurrencyResolved = true
                            val currencyBean = state.currency?.currency
                            if (currencyBean != null) {
                                // Copies the response into a CurrencyBean, mapping null fields to
                                // empty strings.
                                val currency = CurrencyBean().apply {
                                    code = currencyBean.code.orEmpty()
                                    name = currencyBean.name.orEmpty()
                                    symbol = currencyBean.symbol.orEmpty()
                                }
                                CurrencyUtil.ipCurrency = currency
                                // Persisted as JSON under ip_currency, which updateTitle checks on
                                // later starts.
                                SPUtils.getInstance("sp_name_currency").put("ip_currency", currency.toJsonString(), true)
                                // Only without a user-chosen currency is the selection cleared and
                                // every registered listener told, while holding the list's lock.
                                if (!CurrencyUtil.hasStoredCurrency()) {
                                    CurrencyUtil.selectedCurrency = null
                                    synchronized(CurrencyUtil.currencyList) {
                                        CurrencyUtil.currencyList.forEach { it.onCurrencyChanged() }
                                    }
                                }
                            }
                            updateTitle()
                            // IP 获取到后，刷新货币弹条
                            refreshCurrency()
                        }
                        is IpCurrencyState.Error -> {
                            ipCurrencyResolved = true
                            updateTitle()
                            // IP 获取失败，同样刷新货币弹条
                            refreshCurrency()
                        }
                        else -> {}
                    }
                }
            }
        }
        // 监听flutter回调货币信息
        setFragmentResultListener("key_flutterBackData") { _, _ ->
            lifecycleScope.launch {
                // Reloads the currency cache first so refreshCurrency sees the values the result
                // sent back.
                CurrencyUtil.updateCurrencyCache()
                refreshCurrency()
            }
        }

    }

    /**
     * 点击标题（title）打开语言/货币页；自动提示（currency）时在标题上弹出一次切换提示气泡
     */
    fun showLanguageCurrencyPopup(anchor: View, source: String) {
        // The "title" source runs the click listener with code 1; any other source posts a
        // UiActionRunnable with code 11 to the anchor.
        if (source == "title") HomeFragmentClickListener(this, 1).onClick(anchor)
        else anchor.post(UiActionRunnable(this, 11))
    }

    private fun refreshCurrency(){
        // A stored user choice wins, so any hint is dismissed. Otherwise the hint is posted so it
        // runs after the title has been laid out.
        if (CurrencyUtil.hasStoredCurrency()){
            // 用户手动选择的最高优先级，直接用，不弹条
            binding.titleView.dismissPopup()
        } else {
            // 不存在用户手动选择的货币，不论 IP 货币是否已获取到，都弹条通知
            binding.titleView.post {
                showLanguageCurrencyPopup(binding.titleView, "currency")
            }
        }
    }

    /**
     * 更新标题文字：有货币信息时显示 语言 / 货币，否则只显示语言
     */
    fun updateTitle(){
        // For example, language "English" with currency code "USD" gives "English / USD". It shows
        // as soon as a stored choice, a persisted IP currency or a resolved IP lookup exists.
        val lang = LanguageUtil.getCurrentLanguage()
        val text: String = lang.name
        val hasStored = CurrencyUtil.hasStoredCurrency()
        // True when the persisted ip_currency string is non-empty.
        val hasIpCurrency = !TextUtils.isEmpty(
            SPUtils.getInstance("sp_name_currency").sp.getString("ip_currency", "")
        )
        if (hasStored || hasIpCurrency || ipCurrencyResolved) {
            val currencyCode = CurrencyUtil.getCurrencyCode()
            binding.titleView.binding.title.text = "$text / $currencyCode"
        } else {
            binding.titleView.binding.title.text = text
        }
    }

    /**
     * False until the IP-currency flow emits Success or Error.
     */
    private var ipCurrencyResolved = false

    // ========== 监听器 ==========

    private val loginStateListener = object : ILoginStateChangeAdapter() {
        // A login changes the data, so home and config reload.
        override fun onLoginSuccess() {
            LogProxy.instance.debug(TAG, "onLoginSuccess")
            reloadData()
        }

        // A logout reloads as well.
        override fun onLogout() {
            LogProxy.instance.debug(TAG, "onLogout")
            reloadData()
        }
    }

    override fun onResume() {
        super.onResume()
        // 待执行的动作在锁外调用
        val pendingAction = synchronized(HomeTabVisibilityTracker.lock) {
            HomeTabVisibilityTracker.started = true
            // started was just set, so in practice this depends only on visible.
            if (HomeTabVisibilityTracker.visible && HomeTabVisibilityTracker.started) {
                val action = HomeTabVisibilityTracker.pendingAction
                HomeTabVisibilityTracker.pendingAction = null
                action
            } else {
                null
            }
        }
        pendingAction?.invoke()
        // Captures the original bar on the first resume only, then applies white on every resume.
        applyStatusBarStyle()
        updateTitle()
        // Reports a language-and-currency exposure on every resume.
        TrackerReportManager.reportExposure("home", "/veriapp.home.languageandcurrency_ditem", mapOf("spm" to HomeTrackUtil.buildDitemSpm("languageandcurrency", null)))
        // The currency hint is re-evaluated only once the IP lookup has finished.
        if (ipCurrencyResolved) {
            refreshCurrency()
        }

        // If the flag is still set but the user is not logged in, it is cleared.
        if(HomeGiftPackViewHolder.debugFlag){
            if(!IMSAccount.isLoggedIn()){
                LogProxy.instance.debug(TAG, "onResume: 用户取消登录，清除礼包待发送标记")
                HomeGiftPackViewHolder.debugFlag = false
            }
        }
    }

    // 标记推荐装饰器是否已添加
    private var decorationAdded = false
    /**
     * The current load-more listener, kept so setupViews can remove it before adding a
     * replacement.
     */
    private var loadMoreListener: RecyclerView.OnScrollListener? = null

    companion object {
        private const val TAG = "NewHomeFragment"
    }
}
