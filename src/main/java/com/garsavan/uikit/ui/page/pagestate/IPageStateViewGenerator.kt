/*
 * Has one factory method per page state, network error, failure and empty, and each builds its
 * view for the given context.
 */
package com.garsavan.uikit.ui.page.pagestate

import android.content.Context

/**
 * Makes an app's page-state views; pages find it through ServiceLoader.
 */
interface IPageStateViewGenerator {
    fun generateNetErrorView(context: Context): IPageStateView

    fun generateFailedView(context: Context): IPageStateView

    fun generateEmptyView(context: Context): IPageStateView
}
