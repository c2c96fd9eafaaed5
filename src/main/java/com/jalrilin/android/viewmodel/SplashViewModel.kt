/*
 * Provides the splash screen's starting state and a reducer that turns actions into new states.
 * The reducer reacts only to a SplashAction carrying the FINISH_SPLASH id; every other action
 * returns the current state unchanged.
 */
package com.jalrilin.android.viewmodel

import com.garsavan.uikit.architecture.mvi.AbstractMviViewModel

/**
 * 启动页 ViewModel。
 */
class SplashViewModel:AbstractMviViewModel() {

    /**
     * 返回初始状态。
     */
    fun defaultState(): ISplashState {
        return SplashState()
    }
    /**
     * 根据 Action 计算新状态。
     */
    fun reduce(current: ISplashState, action: ISplashAction): ISplashState {
        return when (action) {
            is SplashAction -> {
                // 结束启动页时显示加载状态，其余 Action 保持当前状态
                when (action.actionId) {
                    SplashAction.ActionEnum.FINISH_SPLASH.id -> {
                        // For example, FINISH_SPLASH yields a state built from current with
                        // showLoading set to true.
                        current.updater().showLoading(true).build()
                    }else -> current
                }
            } else -> {
                current
            }
        }
    }

}
