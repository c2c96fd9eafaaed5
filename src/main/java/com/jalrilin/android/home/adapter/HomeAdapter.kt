/*
 * Drives a staggered home-screen list from one mutable list of sealed HomeItem rows.
 * getItemViewType maps each row class to a ViewType constant, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder casts the row back and fills the holder. Several row kinds
 * report a tracking event on each bind. Banner auto-scroll and search-hint animators are stopped
 * on rebind and again in onViewRecycled, so a pooled holder keeps no running animation. Among the
 * methods shown, updateGiftPackItem is the only one that edits items and notifies the adapter
 * itself.
 */
package com.jalrilin.android.home.adapter

import android.graphics.drawable.AnimatedImageDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garsavan.basic.language.getLanguageString
import com.garsavan.resource.jalrilin.R as AppResourceIds
import com.garsavan.tracker.TrackerReportManager
import com.jalrilin.android.home.R as HomeResources
import com.jalrilin.android.home.bean.HomeGiftPackDataBean
import com.jalrilin.android.home.bean.RecommendItemBean
import com.jalrilin.android.home.tracker.HomeTrackUtil
import com.jalrilin.android.home.ui.anim.SearchHintScrollAnimator
import com.jalrilin.android.home.ui.viewholder.HomeBannerViewHolder
import com.jalrilin.android.home.ui.viewholder.HomeGiftPackViewHolder
import com.jalrilin.android.home.ui.viewholder.HomeRecommendItemViewHolder
import com.jalrilin.android.home.ui.viewholder.HomeSearchBoxViewHolder
import com.jalrilin.android.home.ui.viewholder.HotRecommendViewHolder
import com.jalrilin.android.dispatch.HomeClickListener

class HomeAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order, so an index here is the adapter position. The list is public and
     * mutable, so any outside change must be followed by the matching notify call, as
     * updateGiftPackItem does.
     */
    val items = ArrayList<HomeItem>()

    /**
     * There is one subclass per row kind. RecommendTitleItem is a data object because the title
     * row carries no data.
     */
    sealed class HomeItem {
        data class SearchBoxItem(val searchTips: List<String>?) : HomeItem()
        data class BannerItem(val bannerList: List<HomeBannerData>) : HomeItem()
        data class GiftPackItem(val giftPackData: HomeGiftPackDataBean) : HomeItem()
        data class HotRecommendItem(val itemList: List<com.jalrilin.android.home.bean.HotRecommendItemBean>) : HomeItem()
        data object RecommendTitleItem : HomeItem()
        data class RecommendItem(val item: com.jalrilin.android.home.bean.RecommendItemBean) : HomeItem()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The when is exhaustive over the sealed class, so a new HomeItem subclass will not compile
     * until it is mapped here. onCreateViewHolder and onBindViewHolder still need their own
     * branches, or the row gets DefaultViewHolder or is bound to nothing.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is HomeItem.SearchBoxItem -> ViewType.SEARCH_BOX
            is HomeItem.BannerItem -> ViewType.BANNER
            is HomeItem.GiftPackItem -> ViewType.GIFT_PACK
            is HomeItem.HotRecommendItem -> ViewType.HOT_RECOMMEND
            is HomeItem.RecommendTitleItem -> ViewType.RECOMMEND_TITLE
            is HomeItem.RecommendItem -> ViewType.RECOMMEND_ITEM
        }
    }

    /**
     * Dispatches on the holder class and casts the row back with as?. A mismatch between holder
     * and row leaves the cast null, and that branch then binds nothing or falls back to defaults.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            // Only RecommendItem rows take a single column; every other row kind stretches across
            // all spans. The flag is applied only when the layout manager is a staggered grid.
            val isSpanFullSpan = item is HomeItem.SearchBoxItem ||
                    item is HomeItem.BannerItem ||
                    item is HomeItem.GiftPackItem ||
                    item is HomeItem.HotRecommendItem ||
                    item is HomeItem.RecommendTitleItem
            layoutParams.isFullSpan = isSpanFullSpan
        }
        
        when (holder) {
            is HomeSearchBoxViewHolder -> {
                val searchBoxItem = item as? HomeItem.SearchBoxItem
                val tips = searchBoxItem?.searchTips ?: emptyList()
                // The spm value is built once and reused for both the show event and the click
                // listener below.
                val spm = HomeTrackUtil.buildDitemSpm("searchbar", null)
                TrackerReportManager.reportEvent(
                    "home",
                    "/veriapp.home.searchbar_ditem",
                    mapOf("spm" to spm)
                )

                // Any animator left from an earlier bind is reset before a new one replaces it.
                holder.hintAnimator?.reset()
                val hintTextView = holder.hintText
                // With tips, the first tip becomes the keyword and the animator cycles through all
                // of them. Without tips, the localized placeholder is shown and used as the
                // keyword, falling back to an empty string when the lookup returns null.
                if (tips.isNotEmpty()) {
                    holder.keyword = tips[0]
                    val searchHint = SearchHintScrollAnimator(holder.hintContainer, hintTextView).apply {
                        setHints(tips)
                    }
                    holder.hintAnimator = searchHint
                } else {
                    val placeholder = getLanguageString(AppResourceIds.string.searchResults_search_placeholder)
                    hintTextView.text = placeholder
                    holder.keyword = placeholder ?: ""
                }
                holder.container.setOnClickListener(ClickDispatcher(spm, holder, 2))
            }
            is HomeBannerViewHolder -> {
                val bannerItem = item as? HomeItem.BannerItem
                val bannerList = bannerItem?.bannerList
                val pager = holder.pager
                // Auto-scroll is stopped and the holder's single callback unregistered first, so a
                // rebind never registers it twice. A null list leaves the pager stopped with its
                // old adapter. An empty list gets a fresh adapter but no callback and no
                // scrolling.
                pager.stopAutoScroll()
                val callback = holder.pageChangeCallback
                val viewPager = pager.viewPager
                viewPager.unregisterOnPageChangeCallback(callback)
                if (bannerList != null) {
                    val bannerAdapter = HomeBannerViewPagerAdapter(bannerList)
                    holder.adapter = bannerAdapter
                    pager.setAdapter(bannerAdapter)
                    if (bannerList.size > 1) {
                        // 多张 Banner 时从位置 5000 开始并开启自动滚动
                        viewPager.setCurrentItem(5000, false)
                        viewPager.registerOnPageChangeCallback(callback)
                        holder.adapter?.updateSelectedPosition(5000)
                        pager.setAutoScrollDelay(4000L)
                        pager.setAutoScrollEnabled(true)
                        pager.startAutoScroll()
                    } else {
                        // A single banner stays on page 0 with auto-scroll off.
                        pager.setAutoScrollEnabled(false)
                        if (bannerList.isNotEmpty()) {
                            viewPager.setCurrentItem(0, false)
                            viewPager.registerOnPageChangeCallback(callback)
                            holder.adapter?.updateSelectedPosition(0)
                        }
                    }
                }
            }
            is HomeGiftPackViewHolder -> {
                val giftPackItemTemp = item as? HomeItem.GiftPackItem
                val giftPackData = giftPackItemTemp?.giftPackData
                // This event is reported on every bind, even when giftPackData is null.
                TrackerReportManager.reportEvent(
                    "home",
                    "/veriapp.home.newusergift_dget",
                    null
                )
                val drawable = holder.bgImage.drawable
                // AnimatedImageDrawable exists only from API 28, hence the version check. start is
                // called again on every bind.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && drawable is AnimatedImageDrawable) {
                    drawable.start()
                }
                if (giftPackData != null) {
                    val title = getLanguageString(AppResourceIds.string.common_newUserGiftTitle) ?: ""
                    // 标题中的价格占位符前后两段分别显示在价格两侧
                    val priceTag = "<priceTag>{price}</priceTag>"
                    // For the title "Get <priceTag>{price}</priceTag> free", tagIndex is 4, so the
                    // prefix is "Get " and the suffix is " free". Without the tag, the whole title
                    // becomes the prefix and the suffix is empty.
                    val tagIndex = title.indexOf(priceTag)
                    val (titlePrefix, titleSuffix) = if (tagIndex != -1) {
                        title.take(tagIndex) to title.substring(tagIndex + priceTag.length)
                    } else {
                        title to ""
                    }
                    holder.titlePrefix.text = titlePrefix
                    val symbol = giftPackData.newUserGiftTotalPack?.symbol
                    val totalPrice = giftPackData.newUserGiftTotalPack?.totalPrice
                    // Symbol and amount are joined with no space between them; either one may be
                    // null and then adds nothing.
                    holder.totalPrice.text = symbol.orEmpty() + totalPrice.orEmpty()
                    holder.titleSuffix.text = titleSuffix
                    holder.layoutRoot.setOnClickListener(ClickDispatcher(holder, giftPackData, 0))
                }
            }
            is HotRecommendViewHolder -> {
                val hotRecommendItem = item as? HomeItem.HotRecommendItem
                val itemList = hotRecommendItem?.itemList
                // An empty or missing list hides the row's view but keeps the row in items.
                if (itemList.isNullOrEmpty()) {
                    holder.itemView.isVisible = false
                } else {
                    holder.itemView.isVisible = true
                    TrackerReportManager.reportEvent(
                        "home",
                        "/veriapp.home.hotshow_dall",
                        null
                    )
                    holder.moreLayout.setOnClickListener(HomeClickListener(1))
                    // The container is emptied before bindRows is called once per row.
                    holder.rowsContainer.removeAllViews()
                    // Fewer than 8 items stay in one row. From 8 up, they split in two with any
                    // odd item in the first row: 9 items give 5 and 4, and 8 give 4 and 4. Both
                    // halves are subList views of itemList.
                    val (firstRow, secondRow) = if (itemList.size < 8) {
                        itemList to null
                    } else {
                        val count = (itemList.size + 1) / 2 // 向上取整平均分配
                        val first = itemList.subList(0, count)
                        val second = itemList.subList(count, itemList.size)
                        first to second
                    }

                    holder.bindRows(firstRow)
                    secondRow?.let {
                        holder.bindRows(it)
                    }
                }
            }
            is RecommendTitleViewHolder -> {}
            is HomeRecommendItemViewHolder -> {
                val recommendItem = item as? HomeItem.RecommendItem
                if (recommendItem != null) {
                    // column is this row's zero-based index among RecommendItem rows, found by
                    // scanning every earlier position on each bind. For rows Search, Banner,
                    // Title, R, R, the second R gets column 1.
                    var column = 0
                    for (i in 0 until position) {
                        if (items[i] is HomeItem.RecommendItem) {
                            column++
                        }
                    }
                    val showData = recommendItem.item
                    // The same map is passed to the click listener, so click and show carry the
                    // same spm and show_id.
                    val trackParams = mapOf(
                        "spm" to HomeTrackUtil.buildDitemSpm("recommendshow", column.toString()),
                        "show_id" to showData.id
                    )
                    TrackerReportManager.reportEvent(
                        "home",
                        "/veriapp.home.recommendshow_ditem",
                        trackParams
                    )
                    holder.poster.setUrl(showData.poster)
                    val category = holder.category
                    if (!showData.cateName.isNullOrEmpty()) {
                        category.isVisible = true
                        category.text = showData.cateName
                    } else {
                        category.isVisible = false
                    }
                    // When a city is present, it prefixes the name with a middle dot: city A and
                    // name B give "A·B".
                    val cityName = showData.cityName?.let { city -> "$city·" }
                    val name = (cityName ?: "") + showData.name
                    holder.name.text = name
                    val time = holder.time
                    if (!showData.showTime.isNullOrEmpty()) {
                        time.isVisible = true
                        time.text = showData.showTime
                    } else {
                        time.isVisible = false
                    }
                    if (showData.hasDiscount()) {
                        holder.discountContainer.isVisible = true
                        holder.discount.text = showData.getDiscountText()
                    } else {
                        holder.discountContainer.isVisible = false
                    }
                    // Status and price are both hidden first and at most one is shown below. A
                    // show matching none of the three states displays neither.
                    holder.status.isVisible = false
                    holder.price.isVisible = false
                    when {
                        showData.isStatusNormal() -> {
                            val priceText = showData.getPriceText()
                            if (!priceText.isNullOrEmpty()) {
                                holder.price.isVisible = true
                                holder.price.text = "$priceText+"
                            }
                        }
                        showData.isStatusSoldOut() -> {
                            holder.status.isVisible = true
                            holder.status.text =
                                getLanguageString(AppResourceIds.string.common_projectSoldOut)
                        }
                        showData.isStatusNotSale() -> {
                            holder.status.isVisible = true
                            holder.status.text =
                                getLanguageString(AppResourceIds.string.common_projectNotSale)
                        }
                    }
                    holder.itemView.setOnClickListener(ClickDispatcher(trackParams, showData, 1))
                }
            }
        }
    }

    /**
     * Each ViewType constant inflates its own layout without attaching it to parent, because
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.SEARCH_BOX -> HomeSearchBoxViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    HomeResources.layout.view_home_search_box,
                    parent,
                    false
                )
            )
            ViewType.BANNER -> HomeBannerViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    HomeResources.layout.layout_home_banner,
                    parent,
                    false
                )
            )
            ViewType.GIFT_PACK -> HomeGiftPackViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    HomeResources.layout.layout_home_gift_pack,
                    parent,
                    false
                )
            )
            ViewType.HOT_RECOMMEND -> HotRecommendViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    HomeResources.layout.layout_hot_recommend,
                    parent,
                    false
                )
            )
            ViewType.RECOMMEND_TITLE -> RecommendTitleViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    HomeResources.layout.layout_recommend_title,
                    parent,
                    false
                )
            )
            ViewType.RECOMMEND_ITEM -> HomeRecommendItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    HomeResources.layout.layout_home_recommend_item,
                    parent,
                    false
                )
            )
            else -> DefaultViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    HomeResources.layout.layout_home_default,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Stops what onBindViewHolder started for the two holders that run animations, so a view
     * waiting in the pool neither scrolls nor cycles hints. Clearing hintAnimator means the reset
     * at the next bind finds nothing to reset.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is HomeBannerViewHolder) {
            val pager = holder.pager
            pager.stopAutoScroll()
            pager.viewPager.unregisterOnPageChangeCallback(holder.pageChangeCallback)
        } else if (holder is HomeSearchBoxViewHolder) {
            holder.hintAnimator?.reset()
            holder.hintAnimator = null
        }
    }

    /**
     * 更新礼包卡片：先移除已有的礼包卡片，礼包非空时插入到 BannerItem 之后
     * （无 Banner 时插入到位置 1），并保证 HotRecommendItem 位于礼包卡片之后
     */
    fun updateGiftPackItem(giftPackData: HomeGiftPackDataBean?) {
        // The removal is notified before any insertion, so each notify call matches the list state
        // at that moment.
        val index = items.indexOfFirst { it is HomeItem.GiftPackItem }
        
        when {
            index >= 0 -> {
                items.removeAt(index)
                notifyItemRemoved(index)
            }
        }

        when {
            // The card is reinserted only when newUserGiftPacks is non-empty. Null data or an
            // empty pack list just leaves it removed.
            giftPackData?.newUserGiftPacks?.isNotEmpty() == true -> {
                val bannerIndex = items.indexOfFirst { it is HomeItem.BannerItem }
                val addIndex = if (bannerIndex >= 0) bannerIndex + 1 else 1
                items.add(addIndex, HomeItem.GiftPackItem(giftPackData))
                notifyItemInserted(addIndex)
                // If the hot row sat before the card, it is moved to just after it. For items
                // Search, Hot, Banner, the card goes to 3, giving Search, Hot, Banner, Gift. Hot
                // at 1 is then removed and added back at 3, giving Search, Banner, Gift, Hot,
                // reported as a move from 1 to 3.
                val hotIndex = items.indexOfFirst { it is HomeItem.HotRecommendItem }
                if (hotIndex >= 0 && hotIndex < addIndex) {
                    val hotItem = items.removeAt(hotIndex)
                    items.add(addIndex, hotItem)
                    notifyItemMoved(hotIndex, addIndex)
                }
            }
        }
    }

    /**
     * These are the values getItemViewType returns; any other value reaching onCreateViewHolder
     * gets DefaultViewHolder.
     */
    private object ViewType {
        const val SEARCH_BOX = 1
        const val BANNER = 2
        const val GIFT_PACK = 3
        const val HOT_RECOMMEND = 4
        const val RECOMMEND_TITLE = 5
        const val RECOMMEND_ITEM = 6
    }

    /**
     * onBindViewHolder leaves this holder untouched, so the title row shows its inflated layout
     * unchanged.
     */
    class RecommendTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class DefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
