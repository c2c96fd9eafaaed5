/*
 * Bottom-tab fragment that hosts a FlutterBoostFragment for a fixed route path inside its child
 * fragment manager. The Flutter child is created lazily in onLazyLoad. dialogListener resumes it
 * after a Flutter dialog. When shouldKeepAlive returns false, the child is removed on pause and
 * rebuilt on the next resume. Activity results are forwarded to the child.
 */
package com.garsavan.flutter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.garsavan.basic.utils.bundleToMap
import com.garsavan.biz.uikit.page.NormalBaseFragment
import com.garsavan.flutter.databinding.FragmentFlutterTabPageBinding

/**
 * FlutterTAB底tab页面
 */
open class FlutterTabFragment(private val routePath: String) : NormalBaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Lazy, so the layout is inflated once per instance and createView returns the same root.
     */
    private val binding by lazy { FragmentFlutterTabPageBinding.inflate(layoutInflater) }
    var flutterFragment: FlutterBoostFragment? = null

    /**
     * dialogListener用于监听Flutter Dialog页面
     */
    private val dialogListener = FlutterDialogShowListener()


    override fun createView(inflater: LayoutInflater): View {
        // 当前fragment内部使用Flutter注册的view
        pageStateManager.setStateViewEnable(false)

        val navController = findNavController()
        // The callback resumes the hosted Flutter fragment only while it is still added;
        // dialogListener decides when it runs for "mainPage".
        dialogListener.bind(navController, "mainPage") {
            if (flutterFragment?.isAdded == true) {
                flutterFragment?.onResume()
            }
        }
        return binding.root
    }

    override fun onLazyLoad() {
        initView()
        // 初始化Flutter页面
        val flutterViewId: Int = R.id.channelFragment
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        // 初始化Flutter参数
        arguments = arguments ?: bundleOf()
        arguments?.putString("flutter_page_name", routePath)
        val pageName = arguments?.getString("flutter_page_name")
        // Both keys are removed, so only the remaining arguments reach Flutter as params.
        arguments?.remove("flutter_page_name")
        val uniqueId = arguments?.getString("unique_id")
        arguments?.remove("unique_id")

        // 创建Fragment
        val flutterFragment = FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterBoostFragment::class.java)
            .url(pageName)
            .uniqueId(uniqueId)
            .params(arguments?.bundleToMap())
            .build<FlutterBoostFragment>()
        this.flutterFragment = flutterFragment

        // 将flutter fragment放入view上
        fragmentTransaction.add(flutterViewId, flutterFragment)
        // commit is asynchronous, so the child is attached only when the transaction executes.
        fragmentTransaction.commit()
    }

    /**
     * 切到其他 tab 后是否保留 Flutter 页面；不保留时下次显示重新加载
     */
    open fun shouldKeepAlive(): Boolean = true

    /**
     * 是否允许左右滑动切换到相邻 tab
     */
    open fun isSwipeEnabled(): Boolean = true

    override fun onPause() {
        super.onPause()
        if (shouldKeepAlive()) return
        // commitAllowingStateLoss lets the removal go through even if state has already been saved
        // by this point.
        flutterFragment?.let { childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        flutterFragment = null
    }

    override fun onResume() {
        super.onResume()
        // view != null restricts rebuilding to after createView; tabs that keep alive never
        // rebuild here.
        if (flutterFragment == null && view != null && !shouldKeepAlive()) onLazyLoad()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        flutterFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the bind in createView so the listener does not outlive the view.
        dialogListener.unbind()
    }

}
