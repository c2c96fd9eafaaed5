/*
 * Sets VtLoadingViewProvider as HKTLoadingDialog's default provider, replacing any earlier
 * assignment, and returns the class name; both main-thread hooks return true.
 */
package com.jalrilin.android.startup

import android.content.Context
import com.garsavan.uikit.ui.widget.HKTLoadingDialog
import com.jalrilin.android.ui.widget.VtLoadingViewProvider

class ProviderStartUp : BaseStartUp() {
    override fun create(context: Context): Any {
        HKTLoadingDialog.defaultProvider = VtLoadingViewProvider()
        return "ProviderStartUp"
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }
}
