/*
 * Adapts one Function2 to four callback bodies, chosen by the type code given at construction,
 * with target cast to the class that code expects. Type 0 passes a request code string and a
 * result Bundle to a BaseFlutterFragment. Type 1 clears the selected currency and refreshes a
 * HomeFragment title. Type 2 pops a NavController back stack. Type 3 passes a result to the
 * FlutterTabFragment shown in a MainFragment pager.
 */
package com.garsavan.flutter

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import com.garsavan.basic.currency.CurrencyUtil
import com.jalrilin.android.home.HomeFragment
import com.jalrilin.android.ui.MainFragment
import kotlin.jvm.functions.Function2

class FlutterCallback(
    private val target: Any?,
    private val type: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (type) {
        0 -> (target as BaseFlutterFragment).run {
            val arg1: String = p1 as String
            val arg2: Bundle = p2 as Bundle
            // p1 must be a decimal string; "7" gives request code 7, and non-numeric text throws
            // NumberFormatException.
            val requestCode = arg1.toInt()
            this.onActivityResult(requestCode, 22, Intent().apply { putExtras(arg2) })
        }

        1 -> (target as HomeFragment).run {
            val arg1: String = p1 as String
            val arg2: Bundle = p2 as Bundle
            CurrencyUtil.selectedCurrency = null
            this.updateTitle()
        }

        2 -> (target as NavController).popBackStack()

        3 -> (target as MainFragment).run {
            val arg1: String = p1 as String
            val arg2: Bundle = p2 as Bundle
            val pageIndex = this.binding.viewPager.currentItem
            val fragment = this.mAdapter?.run {
                // The bounds check yields null instead of throwing when the pager position is past
                // the end of the adapter's list.
                if (pageIndex <= fragments.size - 1) fragments[pageIndex] else null
            }
            if (fragment != null && fragment is FlutterTabFragment) {
                // Here the result code -1 is the value of Activity.RESULT_OK.
                fragment.onActivityResult(arg1.toInt(), -1, Intent().putExtras(arg2))
            }
        }

        else -> null
    }
}
