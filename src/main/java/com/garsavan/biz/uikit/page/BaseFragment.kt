/*
 * Base for MVI page fragments that wires each page into state views, the route stack and page
 * tracking. onCreate installs the empty, failed and net-error views (plus loading for one
 * package), records the page in the route stack, and publishes an "sqm" argument as a global
 * tracking property. onDestroy undoes the last two steps. onResume and onPause report appear and
 * disappear to the tracker, but only when a subclass returns a non-empty getPageName(). A
 * companion list of live sqm pages lets the global "sqm" fall back to an earlier page when the
 * latest one goes away.
 */
package com.garsavan.biz.uikit.page

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.garsavan.basic.extensions.firstService
import com.garsavan.basic.nav.Graph
import com.garsavan.basic.nav.ImsNav
import com.garsavan.basic.nav.PageInfo
import com.garsavan.basic.utils.toParamMap
import com.garsavan.biz.uikit.widgets.MaiSeatStateEmptyView
import com.garsavan.biz.uikit.widgets.MaiSeatStateFailedView
import com.garsavan.biz.uikit.widgets.MaiSeatStateNetErrorView
import com.garsavan.biz.uikit.widgets.StgStateEmptyView
import com.garsavan.biz.uikit.widgets.StgStateFailedView
import com.garsavan.biz.uikit.widgets.StgStateLoadingView
import com.garsavan.biz.uikit.widgets.StgStateNetErrorView
import com.garsavan.datas.trace.ExploreEventManager
import com.garsavan.tracker.PageTrackerReportManager
import com.garsavan.tracker.contract.ITrackerBizInterface
import com.garsavan.uikit.architecture.mvi.AbsMviFragment
import com.garsavan.uikit.architecture.mvi.MviSingleEvent
import com.garsavan.uikit.architecture.mvi.MviViewModel
import com.garsavan.uikit.ui.page.pagestate.IPageStateViewGenerator
import com.garsavan.uikit.ui.widget.HKTLoadingDialog
import com.youku.arch.v3.page.state.State
import java.util.ServiceLoader

abstract class BaseFragment<VM : MviViewModel<MviSingleEvent>> : AbsMviFragment<VM>() {
    /**
     * Lazy because requireContext() throws until the fragment is attached, so the dialog is first
     * built on the first showLoading or hideLoading call.
     */
    private val loadingDialog: HKTLoadingDialog by lazy {
        HKTLoadingDialog(requireContext(), true, false)
    }

    /**
     * Set only in onCreate when a route name resolves; onDestroy removes this same object from the
     * route stack.
     */
    private var pageInfo: PageInfo? = null //路由栈中的堆栈信息

    /**
     * Non-empty only when the arguments carried an sqm; clearSqmParameter resets it, and other
     * pages read it through sqmPages.
     */
    private var sqmParameter: String? = null // 当前页面的 sqm 参数

    /**
     * Insertion-ordered map sent to the tracker on each disappear; its values are overwritten on
     * each call and never cleared, and subclasses may add their own keys.
     */
    public val pageProperties: MutableMap<String, String?> = LinkedHashMap()

    /**
     * 获取Graph
     */
    private fun getGraphInternal(): Graph? {
        // Returns the first Graph annotation on the runtime subclass, or null when it has none.
        return this::class.annotations.find {
            it is Graph
        }?.let {
            it as Graph
        }
    }

    /**
     * 获取页面名
     *
     * @param graph graph
     * @return 页面名
     */
    protected fun resolvePageName(graph: Graph?): String? {
        // Route name by graph value: "flutterNavPage" uses the flutter_page_name argument,
        // "H5ContainerFragment" uses the url argument, "mainPage" and a missing Graph give null
        // (so the page is not put on the route stack), and any other value is used as is.
        return when (graph?.value) {
            "flutterNavPage" -> {
                arguments?.getString("flutter_page_name")
            }
            "H5ContainerFragment" -> {
                arguments?.getString("url")
            }
            "mainPage" -> {
                null
            }
            else -> {
                graph?.value
            }
        }
    }

    open fun showLoading() {
        // Back press and outside taps both close the dialog, and the dim flag is cleared so the
        // page behind is not darkened.
        loadingDialog.dialog.setCancelable(true)
        loadingDialog.dialog.setCanceledOnTouchOutside(true)

        loadingDialog.dialog.window?.clearFlags((WindowManager.LayoutParams.FLAG_DIM_BEHIND))
        loadingDialog.show()
    }

    fun hideLoading() {
        loadingDialog.dismiss()
    }

    /**
     * Final so subclasses cannot skip this setup; the order is state views, then the route-stack
     * entry, then the sqm property.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化缺省页面
        ServiceLoader.load(IPageStateViewGenerator::class.java)?.firstService()?.let {
            setStateView(
                State.NO_NETWORK,
                it.generateNetErrorView(requireContext())
            )
            setStateView(
                State.NO_DATA,
                it.generateEmptyView(requireContext())
            )
            setStateView(
                State.FAILED,
                it.generateFailedView(requireContext())
            )
        } ?: run {
            // A null nav controller or context gives a null package name, which fails the equality
            // check and selects the MaiSeat views.
            val packageName = ImsNav.navController?.context?.packageName
            if (TextUtils.equals(packageName, "com.garsavan.stg")) {
                setStateView(
                    State.LOADING,
                    StgStateLoadingView(
                        requireContext()
                    )
                )
                setStateView(
                    State.NO_NETWORK,
                    StgStateNetErrorView(
                        requireContext()
                    )
                )
                setStateView(
                    State.NO_DATA,
                    StgStateEmptyView(
                        requireContext()
                    )
                )
                setStateView(
                    State.FAILED,
                    StgStateFailedView(
                        requireContext()
                    )
                )
            } else {
                setStateView(
                    State.NO_NETWORK,
                    MaiSeatStateNetErrorView(
                        requireContext()
                    )
                )
                setStateView(
                    State.NO_DATA,
                    MaiSeatStateEmptyView(
                        requireContext()
                    )
                )
                setStateView(
                    State.FAILED,
                    MaiSeatStateFailedView(
                        requireContext()
                    )
                )
            }
        }

        //记录路由堆栈信息
        val pageName = resolvePageName(getGraphInternal())
        // The tag, or else toString(), tells apart two live instances of the same page name on the
        // stack.
        pageName?.let {
            pageInfo = PageInfo(
                pageName = it,
                pageInstanceTag = this.tag ?: this.toString()
            )
            // pageInfo was just assigned above, so it is non-null here.
            ImsNav.getRouteStack().add(pageInfo!!)
        }
        
        // 解析 sqm 参数
        parseSqmParameter()
        
        Log.d("BaseFragment", "onCreate: value $this")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.d("BaseFragment", "onCreateView: $this")
        // Runs on every view creation, so a view rebuilt from the back stack notifies again; pages
        // without a route name report an empty name.
        ExploreEventManager.notifyPageAccess(pageInfo?.pageName ?: "", this.javaClass.simpleName, arguments.toParamMap())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the entry added in onCreate, after super.onDestroy has run.
        pageInfo?.run {
            ImsNav.getRouteStack().remove(this)
            Log.d("BaseFragment", "onDestroy: value ${ImsNav.getRouteStack()}")
        }
        
        // 清理 sqm 全局属性
        clearSqmParameter()
        
        Log.d("BaseFragment", "onDestroy: $this")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("BaseFragment", "onDestroyView: $this")
    }

    override fun onPause() {
        super.onPause()
        // Pairs with reportPageAppear in onResume, so each visible period is bracketed by one
        // appear and one disappear.
        reportPageDisappear()
        Log.d("BaseFragment", "onPause: $this")
    }

    override fun onResume() {
        super.onResume()
        reportPageAppear()
        Log.d("BaseFragment", "onResume: ${this}" + " ${ImsNav.getRouteStack()}")
    }

    /**
     * 页面公共属性设置
     */
    open fun reportPageDisappear() {
        // getPageName() defaults to null, so pages that do not override it send no tracking at
        // all.
        if (getPageName().isNullOrEmpty()) return
        if (!TextUtils.isEmpty(getPageName())) {
            pageProperties["pageName"] = getPageName()
            // The prefix comes from the tracker service when one is registered, else "maiapp"; for
            // example, page "detail" with no service gives spm-cnt and spm "maiapp.detail".
            val spmA = ServiceLoader.load(ITrackerBizInterface::class.java)?.firstService()?.getSpmA() ?: "maiapp"

            pageProperties["spm-cnt"] = "${spmA}.${getPageName()}"
            pageProperties["spm"] = "${spmA}.${getPageName()}"
        }
        // Properties are pushed before pageDisAppear, so the closing report carries them.
        PageTrackerReportManager.getReport()?.updatePageProperties(activity, pageProperties)

        PageTrackerReportManager.getReport()?.pageDisAppear(activity)
    }

    /**
     * 上报页面曝光
     */
    open fun reportPageAppear() {
        if (getPageName().isNullOrEmpty()) return
        PageTrackerReportManager.getReport()?.pageAppearDonotSkip(activity)
    }

    /**
     * Override to opt into appear and disappear reporting.
     */
    open fun getPageName(): String? {
        return null
    }
    
    /**
     * 解析需要设置为全局的 sqm 参数
     */
    private fun parseSqmParameter() {
        // Any exception is logged and swallowed, so a bad sqm argument never stops onCreate.
        try {
            // 从 arguments 中获取 sqm
            val sqmFromArguments = arguments?.get("sqm")
            // Strings pass through and primitive values are stringified (Int 42 gives "42"); any
            // other type is ignored.
            val sqmValue = when (sqmFromArguments) {
                is String -> sqmFromArguments
                is Int, is Long, is Double, is Float, is Boolean -> sqmFromArguments.toString()
                else -> null
            }
            
            // An empty string is treated like no sqm.
            if (!sqmValue.isNullOrEmpty()) {
                Log.d("BaseFragment", "parseSqmParameter from arguments: $sqmValue")
                sqmParameter = sqmValue
            }
            
            // 如果当前页面有 sqm，设置全局属性
            if (!sqmParameter.isNullOrEmpty()) {
                // The latest created page with an sqm wins the global value, and it is listed so
                // its value can be restored later.
                PageTrackerReportManager.setGlobalProperty("sqm", sqmParameter!!)
                sqmPages.add(this)
                Log.d("BaseFragment", "parseSqmParameter: set global property sqm = $sqmParameter")
            }
        } catch (e: Exception) {
            Log.e("BaseFragment", "parseSqmParameter: exception", e)
        }
    }
    
    /**
     * 清理全局的 sqm 属性
     */
    private fun clearSqmParameter() {
        try {
            if (!sqmParameter.isNullOrEmpty()) {
                // Only when this page had set a value: the live page with an sqm created last
                // sets it again, else it is cleared.
                sqmPages.remove(this)
                // Example: page A (sqm "a") is created, then B (sqm "b"); destroying B sets "a"
                // again, and destroying A afterwards sets "".
                PageTrackerReportManager.setGlobalProperty("sqm", sqmPages.lastOrNull()?.sqmParameter ?: "")
                Log.d("BaseFragment", "clearSqmParameter: clear global property sqm")
                // Nulled so a repeated call does nothing.
                sqmParameter = null
            }
        } catch (e: Exception) {
            Log.e("BaseFragment", "clearSqmParameter: exception", e)
        }
    }

    companion object {
        /**
         * Default passed as delayTime when callers omit it.
         */
        const val defaultFlag = 0

        /** The live pages that set an sqm, in the order they were created. */
        private val sqmPages = mutableListOf<BaseFragment<*>>()

        @JvmStatic
        @JvmOverloads
        fun showLoading(
            fragment: BaseFragment<*>,
            delayTime: Int = defaultFlag
        ) {
            fragment.showLoading()
        }
    }
}
