/*
 * Hosts the app's navigation: onCreate sets up FlutterBoost and tracking, builds a navigation
 * graph that starts at splashPage, and registers this activity in ActivityResultLauncherManager as
 * the producer of the permission, gallery, file picker and photo chooser launchers. The launchers'
 * callbacks hand picked Uris or the permission outcome to the consumers that the same manager
 * holds. onActivityResult sends request codes 14 and 15 to a nested GalveMexH5Fragment, or unpacks
 * them itself when none is found, and sends every other code to the ActivityResultManager
 * callbacks. App foreground and background events start and report the current ExploreEventManager
 * event, and a fragment-resume hook routes to mainPage once each time IMSAccount.loggedInFlag is
 * set.
 */
package com.jalrilin.android.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import com.alibaba.pictures.cornerstone.proxy.NavigatorProxy
import com.idlefish.flutterboost.FlutterBoost
import com.garsavan.basic.extensions.firstService
import com.garsavan.basic.language.LanguageUtil
import com.garsavan.basic.manager.ActivityResultLauncherManager
import com.garsavan.basic.manager.IFilePickerLauncherProducer
import com.garsavan.basic.manager.IGalleryLauncherProducer
import com.garsavan.basic.manager.IPermissionLauncherProducer
import com.garsavan.basic.manager.IPhotoChooserLauncherProducer
import com.garsavan.basic.nav.ImsNav
import com.garsavan.basic.nav.ImsRouter
import com.garsavan.basic.nav.RouteOption
import com.garsavan.basic.nav.buildRoute
import com.garsavan.basic.nav.routeOf
import com.garsavan.basic.tracker.ITrackerReport
import com.garsavan.basic.utils.blankj.AppUtils
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.basic.utils.blankj.Utils
import com.garsavan.basic.utils.pickedUris
import com.garsavan.biz.uikit.ui.browseimage.ImageBrowseFragment
import com.garsavan.common.account.IMSAccount
import com.garsavan.common.activity.ActivityResultManager
import com.garsavan.common.h5windvane.ImsH5ContainerFragment
import com.garsavan.common.manager.ServerTimeManager
import com.garsavan.common.network.proxycheck.NetProxyObserver
import com.garsavan.datas.trace.ExploreEventManager
import com.garsavan.flutter.FlutterCallback
import com.garsavan.flutter.FlutterNavDialogFragment
import com.garsavan.flutter.FlutterNavFragment
import com.garsavan.tracker.PageTrackerReportManager
import com.galvemex.android.h5container.ui.GalveMexH5Fragment
import com.galvemex.android.h5container.utils.ActivityStackManager
import com.jalrilin.android.R
import com.jalrilin.android.databinding.ActivityMainBinding
import com.jalrilin.android.home.GuaranteeFragment
import java.util.ServiceLoader

class MainActivity : AppCompatActivity(),
    Utils.OnAppStatusChangedListener, IPermissionLauncherProducer, IGalleryLauncherProducer,
    IFilePickerLauncherProducer, IPhotoChooserLauncherProducer {
    /**
     * Assigned in onCreate, so getGalleryLauncher throws UninitializedPropertyAccessException if
     * it is called before onCreate has run.
     */
    private lateinit var galleryResultLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    /**
     * Registered in a property initializer, which runs during construction and so before the
     * STARTED state that registerForActivityResult requires; pickedUris turns the returned intent
     * and result code into the Uri list for the consumer.
     */
    private val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        ActivityResultLauncherManager.getFilePickerLauncherConsumer().accept(result.data.pickedUris(result.resultCode))
    }
    /**
     * Assigned in onCreate; getPermissionLauncher throws if it is called before then.
     */
    private lateinit var requestStoragePermissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Launched through getPhotoChooserLauncher, but it shares the gallery consumer, so both
     * picking paths deliver their Uris to the same receiver.
     */
    private val photoChooserLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // 选中的照片交给相册结果的接收方
        ActivityResultLauncherManager.getGalleryLauncherConsumer().accept(result.data.pickedUris(result.resultCode))
    }

    companion object {
        const val zeroFlag = 0
        private const val TAG = "MainActivity"

        /**
         * 递归查找TaoMaiH5Fragment实例
         */
        private fun findGalveMexH5Fragment(fragment: Fragment?): GalveMexH5Fragment? {
            // Depth-first search: the fragment itself is checked before its children, children are
            // visited in manager order and the first match wins; an instance that is not added is
            // skipped, but its children are still searched.
            if (fragment == null) return null
            if (fragment is GalveMexH5Fragment && fragment.isAdded) {
                return fragment
            }
            val childFragments = fragment.childFragmentManager.fragments
            if (childFragments.isNotEmpty()) {
                for (childFragment in fragment.childFragmentManager.fragments) {
                    val result = findGalveMexH5Fragment(childFragment)
                    if (result != null) {
                        return result
                    }
                }
            }
            return null
        }

        private fun initFlutterBoost() {
            // Any exception is only logged, so a FlutterBoost failure never stops onCreate from
            // building the UI.
            try {
                FlutterBoost.d()
                FlutterBoost
                    .b().getLocalizationChannel().sendLocales(LanguageUtil.getLanguageLocales())
            } catch (e: Exception) {
                LogUtils.e("FlutterBoost init error ${e.message}")
            }
        }
    }

    /**
     * Inflated on first access, which is setContentView in onCreate.
     */
    private val binding: ActivityMainBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * Resolved only after setContentView has placed nav_host_fragment; the cast fails if no
     * fragment with that id exists.
     */
    private val navHostFragment: NavHostFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    // 监听Fragment切换（如从登录页切换到首页）
    private val fragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        // Registered with recursive set to true, so resumes of nested fragments also reach this
        // check.
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            // 标记置位时跳转回首页
            if (IMSAccount.loggedInFlag) {
                // Flips the flag from true to false before navigating, so one set flag causes
                // exactly one jump to mainPage.
                IMSAccount.loggedInFlag = !IMSAccount.loggedInFlag
                NavigatorProxy.instance
                    .buildRoute("mainPage", RouteOption("mainPage", true))
                    .start(null)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 处理WebView文件选择器结果
        if (requestCode == 14 || requestCode == 15) {
            LogUtils.log(3, TAG, "handleWebViewFileChooserResult: requestCode=$requestCode, resultCode=$resultCode, data=$data")

            // 查找当前页面中的TaoMaiH5Fragment实例
            var galveMexH5Fragment: GalveMexH5Fragment? = null
            try {
                // The first top-level fragment whose subtree holds a match wins; an exception
                // during the search is logged and treated as not found, so the fallback below
                // runs.
                val fragments = supportFragmentManager.fragments
                for (fragment in fragments) {
                    galveMexH5Fragment = findGalveMexH5Fragment(fragment)
                    if (galveMexH5Fragment != null) {
                        break
                    }
                }
            } catch (e: Exception) {
                LogUtils.d(TAG, "Error finding GalveMexH5Fragment: ${e.message}", e)
            }
            if (galveMexH5Fragment != null) {
                try {
                    galveMexH5Fragment.onActivityResult(requestCode, resultCode, data)
                } catch (e: Exception) {
                    LogUtils.d(TAG, "Error calling Fragment.onActivityResult: ${e.message}", e)
                }
                // Returns even when forwarding threw, so the fallback never handles a result that
                // was already offered to the fragment.
                return
            }

            // 如果没有找到TaoMaiH5Fragment，直接处理WebView文件选择
            if (resultCode != RESULT_OK || data == null) {
                ActivityResultLauncherManager.getFilePickerLauncherConsumer().accept(null)
                return
            }
            val clipData = data.clipData
            // Single selection comes through data.data; for example, one file with no ClipData
            // gives a one-element list, and a missing Uri gives null.
            if (clipData == null || clipData.itemCount <= 0) {
                val uri = data.data
                ActivityResultLauncherManager.getFilePickerLauncherConsumer().accept(uri?.let { listOf(it) })
                return
            }
            // 多选时从 ClipData 中收集所有 Uri
            val uris = ArrayList<Uri>()
            // Items without a Uri are skipped, so three items with one lacking a Uri give a list
            // of two.
            for (i in 0 until clipData.itemCount) {
                clipData.getItemAt(i)?.uri?.let { uris.add(it) }
            }
            ActivityResultLauncherManager.getFilePickerLauncherConsumer().accept(uris)
            return
        }

        // Every registered callback gets every result; each one has to filter by request code
        // itself.
        val callbacks = ActivityResultManager.getCallbacks()
        // 处理结果
        for (callback in callbacks) {
            callback.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * apk处于后台时候回调
     */
    override fun onBackground() {
        // app回到后台上报埋点事件
        val exploreInfo = ExploreEventManager.currentEvent
        // Pairs with onForeground, which sets startTime on the same current event.
        ExploreEventManager.report(exploreInfo)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null drops the saved state, so fragments are not restored after recreation and
        // the graph below starts again from splashPage.
        super.onCreate(null)
        enableEdgeToEdge()
        initFlutterBoost()
        // 全局初始化埋点
        ServiceLoader.load(ITrackerReport::class.java)?.firstService()?.init(application)
        Log.e("TrackerReportImpl", "turnOffAutoPageTrack")
        PageTrackerReportManager.getReport()?.turnOffAutoPageTrack()
        Log.e("TrackerReportImpl", "skipPage")
        PageTrackerReportManager.getReport()?.skipPage(this)
        // Enables onForeground and onBackground; onDestroy removes the listener again.
        AppUtils.registerAppStatusChangedListener(this)
        // 限制为竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(binding.root)
        // 状态栏图标使用浅色
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
        // Returns the insets unchanged and applies no padding, so together with enableEdgeToEdge
        // the content draws under the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            insets
        }
        // 给当前界面添加返回键监听
        onBackPressedDispatcher.addCallback {
            // Whenever this callback receives a back event, it closes the whole activity.
            finish()
        }
        val navController = navHostFragment.navController
        // ImsNav receives the controller and the host's child fragment manager, which is why
        // navHostFragment has to be resolved after setContentView.
        ImsNav.initMainNavController(navController)
        ImsNav.initMainFragmentManager(navHostFragment.childFragmentManager)
        // 构建导航图，启动页为 splashPage
        navController.graph = navController.createGraph(startDestination = "splashPage") {
            fragment<SplashFragment>(routeOf(SplashFragment::class))
            fragment<MainFragment>(routeOf(MainFragment::class))
            fragment<GuaranteeFragment>(routeOf(GuaranteeFragment::class))
            fragment<ImsH5ContainerFragment>(routeOf(ImsH5ContainerFragment::class))
            fragment<ImageBrowseFragment>(routeOf(ImageBrowseFragment::class))
            fragment<FlutterNavFragment>(routeOf(FlutterNavFragment::class))
            // Added as a dialog destination, so it is shown over the current destination rather
            // than replacing it.
            dialog<FlutterNavDialogFragment>(routeOf(FlutterNavDialogFragment::class))
        }
        ActivityStackManager.getInstance().setPopupCallBack(
            FlutterCallback(
                navController, 2
            )
        )
        // 将 APP 代理切换的监听类绑定在 Activity 生命周期上
        lifecycle.addObserver(NetProxyObserver())

        // The recursive flag makes the login redirect hook see nested fragments as well.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true)

        // 注册画廊选择
        galleryResultLauncher = registerForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia(3)
        ) { uris ->
            if (uris != null && uris.isNotEmpty()) {
                ActivityResultLauncherManager.getGalleryLauncherConsumer()
                    .accept(uris)
            } else {
                ActivityResultLauncherManager.getGalleryLauncherConsumer().accept(null)
            }
        }
        // Set only after galleryResultLauncher is assigned, so a consumer that asks through the
        // manager never meets an uninitialised launcher.
        ActivityResultLauncherManager.galleryLauncherProducer = this

        // 选择多个文件
        ActivityResultLauncherManager.filePickerLauncherProducer = this
        // 选择照片
        ActivityResultLauncherManager.photoChooserLauncherProducer = this

        // 注册权限申请回调
        requestStoragePermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            ActivityResultLauncherManager.getPermissionLauncherConsumer()
                .onPermissionGrantedAll(result.isNotEmpty() && result.values.all { it })
        }
        ActivityResultLauncherManager.permissionLauncherProducer = this

    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.unregisterAppStatusChangedListener(this)
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
        // Clears every callback held by ActivityResultManager, including those that other
        // components registered.
        ActivityResultManager.getCallbacks().clear()
        // 清除多语言缓存
        LanguageUtil.clearLanguageCache()
    }

    /**
     * apk进入前台时候回调
     */
    override fun onForeground() {
        // app进入前台设置开始时间
        val exploreInfo = ExploreEventManager.currentEvent
        // Does nothing when there is no current event; the start time it sets is what the next
        // onBackground report carries.
        exploreInfo?.startTime = System.currentTimeMillis()
        // 进入前台进行服务器时间校准
        ServerTimeManager.resetSyncServerTime()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents delivered to this existing activity are passed to ImsRouter.
        ImsRouter.handleIntent(intent)
    }

    override fun getPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        return requestStoragePermissionLauncher
    }

    override fun getGalleryLauncher(index: Int): ActivityResultLauncher<PickVisualMediaRequest> {
        // The index is ignored; every index gets the same launcher.
        return galleryResultLauncher
    }

    override fun getFilePickerLauncher(): ActivityResultLauncher<Intent> {
        return filePickerLauncher
    }

    override fun getPhotoChooserLauncher(): ActivityResultLauncher<Intent> {
        return photoChooserLauncher
    }
}
