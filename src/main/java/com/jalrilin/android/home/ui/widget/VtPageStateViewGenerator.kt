/*
 * Supplies the network-error, failure and empty page-state views; AutoService registers it under
 * IPageStateViewGenerator so a ServiceLoader lookup can find it.
 */
package com.jalrilin.android.home.ui.widget

import android.content.Context

import com.google.auto.service.AutoService
import com.garsavan.uikit.ui.page.pagestate.IPageStateView
import com.garsavan.uikit.ui.page.pagestate.IPageStateViewGenerator

@AutoService(IPageStateViewGenerator::class)
class VtPageStateViewGenerator : IPageStateViewGenerator {
    /**
     * Each call builds a new view bound to the given context.
     */
    override fun generateNetErrorView(context: Context): IPageStateView {
        return VtStateNetErrorView(context)
    }

    override fun generateFailedView(context: Context): IPageStateView {
        return VtStateFailedView(context)
    }
    override fun generateEmptyView(context: Context): IPageStateView {
        return VtStateEmptyView(context)
    }
}
