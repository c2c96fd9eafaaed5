/*
 * Drives HomeViewModel's paging, and two home adapters, without a screen. The paging test collects
 * every state of recommendStateFlow into a list inside the model's own scope. It calls
 * loadMoreRecommendData through a helper that idles the main looper until a condition on that list
 * holds. Between requests it switches the API host property, so one request fails and the next
 * succeeds. The adapter test checks the DiffCallback content comparison and binds a gift pack row
 * directly.
 */
package com.jalrilin.android.home

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import backend.BackendRule
import com.garsavan.common.network.config.NetConfig
import com.jalrilin.android.home.adapter.HomeAdapter
import com.jalrilin.android.home.adapter.HotRecommendItemAdapter
import com.jalrilin.android.home.bean.HomeGiftPackDataBean
import com.jalrilin.android.home.bean.HotRecommendItemBean
import com.jalrilin.android.home.ui.viewholder.HomeGiftPackViewHolder
import com.jalrilin.android.home.viewmodel.HomeRecommendViewState
import com.jalrilin.android.home.viewmodel.HomeViewModel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home's lists: the recommendations paged in as the user pulls up, and the rows that show them. */
@RunWith(RobolectricTestRunner::class)
class HomeListTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun aFailedPageIsAskedForAgainAndAPullWhileOneLoadsAsksForNothing() {
        val model = HomeViewModel()
        val states = mutableListOf<HomeRecommendViewState>()
        model.viewModelScope.launch { model.recommendStateFlow.collect { states += it } }
        // Asks for one more page, then idles until the condition holds or 20 s pass; a timeout
        // fails nothing here, and only the assertions at the end do.
        fun pull(until: (List<HomeRecommendViewState>) -> Boolean) {
            model.loadMoreRecommendData()
            val deadline = System.currentTimeMillis() + 20_000
            while (!until(states) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }

        System.setProperty(NetConfig.API_HOST_SETTING, "http://127.0.0.1:1/") // refused
        pull { it.lastOrNull() == HomeRecommendViewState.Error }
        System.setProperty(NetConfig.API_HOST_SETTING, backend.server.baseUrl())
        model.loadMoreRecommendData() // still loading: the second pull asks for nothing
        pull { it.any { state -> state is HomeRecommendViewState.LoadMoreSuccess } }
        // About half a second more of idling lets a second load, had one started, emit its page
        // before the pages are counted.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        val pages = states.filterIsInstance<HomeRecommendViewState.LoadMoreSuccess>()
        // A single page shows that the pull made during the load fetched nothing; its first id,
        // 211, is what the rule's server is expected to give for the page that failed before.
        assertEquals(listOf(211L), pages.map { it.items.first().id })
    }

    @Test
    fun aRowChangesWithItsPosterAndAGiftPackWithoutATotalShowsNoPrice() {
        val shown = HotRecommendItemBean().apply { id = 101; name = "Harbour Lights Live"; poster = "a.jpg" }
        val newPoster = HotRecommendItemBean().apply { id = 101; name = "Harbour Lights Live"; poster = "b.jpg" }
        // The two beans differ only in poster, so their contents must compare unequal, which lets
        // the row be rebound when only its image changes.
        assertFalse(HotRecommendItemAdapter.DiffCallback().areContentsTheSame(shown, newPoster))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = HomeAdapter().apply { items.add(HomeAdapter.HomeItem.GiftPackItem(HomeGiftPackDataBean())) }
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0)) as HomeGiftPackViewHolder
        adapter.onBindViewHolder(holder, 0)
        // A gift pack bean with no total set must leave the price text empty.
        assertEquals("", holder.totalPrice.text.toString())
    }
}
