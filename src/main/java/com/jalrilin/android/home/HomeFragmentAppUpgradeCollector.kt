/*
 * Shows the update dialog when an app-upgrade state arrives as Success and its upgrade asks for
 * one; every other state is ignored. The dialog goes into the fragment's child fragment manager
 * under the tag "UpdateDialogFragment", with the upgrade passed as the "AppUpgrade" argument.
 * Nothing is shown once that manager has saved its state, or while a dialog with the same tag is
 * already present.
 */
package com.jalrilin.android.home

import androidx.core.os.bundleOf
import com.jalrilin.android.home.dialog.UpdateDialogFragment
import com.jalrilin.android.home.viewmodel.AppUpgradeState
import kotlinx.coroutines.flow.FlowCollector

internal class HomeFragmentAppUpgradeCollector(
    private val fragment: HomeFragment,
) : FlowCollector<AppUpgradeState> {
    override suspend fun emit(value: AppUpgradeState) {
        when (value) {
            is AppUpgradeState.Success -> {
                val fm = fragment.childFragmentManager
                val upgrade = value.upgrade
                // Showing a dialog after the manager has saved its state would throw from the
                // fragment transaction, so the emission is dropped instead of being queued.
                if (upgrade?.isShowUpdateDialog() == true &&
                    !fm.isStateSaved
                ) {
                    // 避免已有实例时重复 show
                    if (fm.findFragmentByTag("UpdateDialogFragment") == null) {
                        val dialog =
                            UpdateDialogFragment().apply {
                                arguments =
                                    bundleOf(
                                        "AppUpgrade" to upgrade,
                                    )
                            }
                        // A failing show is caught and printed, so collection of later states
                        // keeps running.
                        runCatching { dialog.show(fm, "UpdateDialogFragment") }
                            .onFailure { it.printStackTrace() }
                    }
                }
            }
        }
    }
}
