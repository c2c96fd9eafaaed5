/*
 * Runs the splash. setupViews sets the starting state, starts the home preload and schedules
 * finishSplash on the root view. finishSplash reduces the state with the finish action, and only
 * when the new state shows loading and the fragment is still added does it post UiActionRunnable
 * to the logo view.
 */
package com.jalrilin.android.ui

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import com.jalrilin.android.home.ui.UiActionRunnable
import com.garsavan.basic.nav.Graph
import com.garsavan.biz.uikit.page.BaseFragment
import com.jalrilin.android.databinding.FragmentSplashBinding
import com.jalrilin.android.home.preload.HomeDataPreLoader
import com.jalrilin.android.viewmodel.ISplashState
import com.jalrilin.android.viewmodel.SplashAction
import com.jalrilin.android.viewmodel.SplashViewModel

/**
 * 启动页：显示 logo 并预加载首页数据，[SPLASH_TIME] 后结束（进入加载状态），播放退出动画后进入首页
 */
@Graph("splashPage")
class SplashFragment : BaseFragment<SplashViewModel>() {

    val binding: FragmentSplashBinding by lazy { FragmentSplashBinding.inflate(layoutInflater) }

    override val viewModel: SplashViewModel by viewModels()

    /**
     * Set in setupViews before finishSplash can run, since finishSplash is posted with a delay;
     * each reduce replaces it.
     */
    private lateinit var state: ISplashState

    override fun isTitleBarEnabled(): Boolean = false

    override fun createContentView(inflater: LayoutInflater): View = binding.root

    override fun setupViews() {
        state = viewModel.defaultState()
        // 冷启动：启动页显示期间预加载首页数据
        HomeDataPreLoader.startPreload()
        // Runs on the main thread SPLASH_TIME (1000 ms) after setup.
        binding.root.postDelayed({ finishSplash() }, SPLASH_TIME)
    }

    private fun finishSplash() {
        state = viewModel.reduce(state, SplashAction(SplashAction.ActionEnum.FINISH_SPLASH.id))
        // 退出动画结束后由 SplashExitEndListener 进入首页
        if (state.showLoading && isAdded) binding.ivVtSplash.post(UiActionRunnable(this, 14))
    }

    companion object {
        const val SPLASH_TIME = 1000L
    }
}
