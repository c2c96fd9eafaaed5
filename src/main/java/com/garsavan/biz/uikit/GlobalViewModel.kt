package com.garsavan.biz.uikit

import com.garsavan.uikit.architecture.mvi.AbstractMviViewModel

/**
 * The activity-wide view model that pages on NormalBaseFragment share.
 */
class GlobalViewModel : AbstractMviViewModel()
