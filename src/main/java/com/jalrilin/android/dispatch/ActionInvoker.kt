/*
 * Runs one of many setup actions through a single no-argument function type, choosing the action
 * by index and casting the stored target to the type that action needs. The caller must pair each
 * index with a target of the matching type, or the cast throws. Indexes without a branch, such as
 * 2, 3, 4 or 13, fall through to the StartupManager branch.
 */
package com.jalrilin.android.dispatch

import android.os.Build
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.idlefish.flutterboost.FlutterBoost
import com.garsavan.basic.startup.AndroidStartup
import com.garsavan.basic.startup.StartupManager
import com.garsavan.biz.uikit.page.BaseFragment
import com.garsavan.biz.uikit.widgets.StgStateLoadingView
import com.garsavan.common.build.BuildTypeService
import com.garsavan.flutter.FlutterNavDialogFragment
import com.garsavan.flutter.databinding.FragmentFlutterFragmentBinding
import com.garsavan.uikit.ui.widget.HKTLoadingDialog
import com.jalrilin.android.databinding.FragmentMainBinding
import com.jalrilin.android.home.GuaranteeFragment
import com.jalrilin.android.home.databinding.FragmentGuaranteeBinding
import com.jalrilin.android.pay.google.GooglePayHelper
import com.jalrilin.android.ui.MainFragment

/**
 * A null target works only with index 1, which ignores it, and index 11, which casts to a nullable
 * map; the other branches throw on null, index 8 through its !! operator.
 */
class ActionInvoker(val target: Any?, val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> StgStateLoadingView.buildLoadingAnim(target as StgStateLoadingView)
            1 -> Unit
            5 -> SavedStateRegistryController.create(target as SavedStateRegistryOwner)
            6 -> {
                val context = (target as BaseFragment<*>).requireContext()
                HKTLoadingDialog.Builder(context)
                HKTLoadingDialog(context, true, false)
            }
            7 -> FragmentFlutterFragmentBinding.inflate((target as FlutterNavDialogFragment).layoutInflater)
            8 -> {
                // Example: a 30-character class name on API 25 is cut to its first 23 characters.
                // On API 26 or later, or at 23 characters or fewer, the name is returned whole.
                val simpleName = target!!.javaClass.simpleName
                // API 26 以下日志 tag 最长 23 个字符
                if (simpleName.length > 23 && Build.VERSION.SDK_INT < 26) simpleName.take(23) else simpleName
            }
            9 -> FragmentGuaranteeBinding.inflate((target as GuaranteeFragment).layoutInflater)
            10 -> FragmentMainBinding.inflate((target as MainFragment).layoutInflater)
            11 -> {
                // This cast to Map<String, Any> is unchecked, so the key and value types are not
                // verified at this point.
                FlutterBoost.d().c().o("com.vt.coupon.showPopupNewUserGiftPack", target as Map<String, Any>?)
                // Returns Unit rather than the call's result, so callers get the same value as
                // from index 1.
                Unit
            }
            12 -> {
                with(target as GooglePayHelper) {
                    // The isRelease() == true check treats a null service or a null result as
                    // non-release, so those cases use the test environment.
                    Wallet.getPaymentsClient(
                        activity,
                        Wallet.WalletOptions.Builder()
                            .setEnvironment(
                                // 正式包使用生产环境，否则使用测试环境
                                if (BuildTypeService.getInstance()?.isRelease() == true) WalletConstants.ENVIRONMENT_PRODUCTION else WalletConstants.ENVIRONMENT_TEST
                            )
                            .build()
                    )
                }
            }
            14 -> AndroidStartup.createValue(target as AndroidStartup<*>)
            else -> StartupManager.createValue(target as StartupManager)
        }
    }
}
