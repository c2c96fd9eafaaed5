/*
 * Binds each page to the GlobalViewModel scoped to its host activity, so all such pages in one
 * activity share one instance.
 */
package com.garsavan.biz.uikit.page

import androidx.fragment.app.activityViewModels
import com.garsavan.biz.uikit.GlobalViewModel

abstract class NormalBaseFragment : BaseFragment<GlobalViewModel>() {
    private val globalViewModel: GlobalViewModel by activityViewModels()

    final override val viewModel: GlobalViewModel
        get() = globalViewModel
}
