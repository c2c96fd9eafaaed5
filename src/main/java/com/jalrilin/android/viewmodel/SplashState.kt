/*
 * Keeps the splash state immutable. updater copies the current value into a builder, showLoading
 * returns the builder for chaining, and build makes a new SplashState. For example,
 * SplashState().updater().showLoading(true).build() has showLoading true, while the original stays
 * false.
 */
package com.jalrilin.android.viewmodel

/**
 * 启动页状态：是否显示加载（结束启动页时）
 */
interface ISplashState {
    val showLoading: Boolean

    fun updater(): Updater

    class Updater(private var showLoading: Boolean) {
        fun showLoading(show: Boolean) = apply { showLoading = show }

        fun build(): ISplashState = SplashState(showLoading)
    }
}

class SplashState(override val showLoading: Boolean = false) : ISplashState {
    override fun updater() = ISplashState.Updater(showLoading)
}

/**
 * 启动页的 Action
 */
interface ISplashAction

class SplashAction(val actionId: Int) : ISplashAction {
    enum class ActionEnum(val id: Int) {
        FINISH_SPLASH(0)
    }
}
