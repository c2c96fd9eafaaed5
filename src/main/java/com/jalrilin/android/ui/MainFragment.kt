/*
 * Hosts the three tab fragments in a ViewPager2 that is kept in step with the bottom navigation. A
 * page change checks the matching menu item, and a menu selection moves the pager, so page
 * positions and menu indexes must stay in the same order. The binding is built once, on first
 * access, by the ActionInvoker function.
 */
package com.jalrilin.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.jalrilin.android.dispatch.ActionInvoker
import com.garsavan.basic.nav.Graph
import com.garsavan.flutter.FlutterTabFragment
import com.jalrilin.android.adapter.MainFragmentAdapter
import com.jalrilin.android.databinding.FragmentMainBinding
import com.jalrilin.android.home.HomeFragment
import com.jalrilin.android.home.util.HomeTabVisibilityTracker
import com.jalrilin.android.message.MessageFragment
import com.jalrilin.android.profile.ProfileFragment

/**
 * 主页面：底部导航切换 首页 / 消息 / 我的 三个 tab（参数 pageIndex 选择初始 tab）
 */
@Graph("mainPage")
class MainFragment : Fragment() {

    @Suppress("UNCHECKED_CAST")
    val binding: FragmentMainBinding by lazy(ActionInvoker(this, 10) as () -> FragmentMainBinding)

    var mAdapter: MainFragmentAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the binding's views outlive a page opened over this one: back from it, they are set up already
        if (mAdapter != null) return
        val adapter = MainFragmentAdapter(this).apply {
            fragments.addAll(listOf(HomeFragment(), MessageFragment(), ProfileFragment()))
        }
        mAdapter = adapter
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.navView.menu.getItem(position).isChecked = true
                // Swiping stays on for tabs that are not a FlutterTabFragment; a Flutter tab
                // decides for itself.
                binding.viewPager.isUserInputEnabled =
                    (adapter.fragments[position] as? FlutterTabFragment)?.isSwipeEnabled() ?: true
                // Only position 0, the home tab, counts as visible.
                HomeTabVisibilityTracker.setVisible(position == 0)
            }
        })
        binding.navView.setOnItemSelectedListener { item ->
            val menu = binding.navView.menu
            // Finds the tapped item's index in the menu and jumps there without animation;
            // returning true shows the item as selected.
            binding.viewPager.setCurrentItem((0 until menu.size()).first { menu.getItem(it) == item }, false)
            true
        }
        // pageIndex arrives as a string, and a non-numeric value is ignored. It is set after the
        // callback is registered, so the menu and the tracker follow the initial tab.
        arguments?.getString("pageIndex")?.toIntOrNull()?.let { binding.viewPager.setCurrentItem(it, false) }
    }
}
