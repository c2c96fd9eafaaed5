/*
 * Shows the platform guarantee image for the current language, taken from the GlobalConfigManager
 * config. setupViewModel sets the title, binds the image view and starts collecting view model
 * states, then tries an immediate load. When no URL is available, it asks the view model to fetch
 * the config once, and a Success state triggers another load attempt. Loading states show the
 * indicator, and every other state hides it.
 */
package com.jalrilin.android.home

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.pictures.moimage.MoImageView
import com.garsavan.basic.nav.Graph
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.biz.uikit.page.BaseFragment
import com.garsavan.resource.jalrilin.R
import com.garsavan.uikit.architecture.mvi.MviViewModel
import com.jalrilin.android.home.databinding.FragmentGuaranteeBinding
import com.jalrilin.android.home.manager.GlobalConfigManager
import com.jalrilin.android.home.viewmodel.GlobalConfigViewModel
import com.jalrilin.android.home.viewmodel.GlobalConfigViewState
import kotlinx.coroutines.launch

/**
 * 平台保障
 */
@Graph("platformGuarantee")
class GuaranteeFragment : BaseFragment<GlobalConfigViewModel>() {
    override val viewModel: GlobalConfigViewModel by viewModels()
    val binding by lazy { FragmentGuaranteeBinding.inflate(layoutInflater) }
    
    /**
     * Assigned in setupViewModel before any loadGuarantee call; reading it earlier throws.
     */
    lateinit var mIvGuarantee: MoImageView
    
    override fun createView(inflater: LayoutInflater): View {
        return binding.root
    }

    fun createViewModel(): MviViewModel<*> {
        return viewModel
    }

    override fun setupViewModel() {
        titleBar().setTitle(R.string.common_platformGuarantee)
        
        mIvGuarantee = binding.image

        lifecycleScope.launch {
            // Collection runs while the fragment is at least CREATED and is cancelled when it
            // drops below that state.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                LogUtils.d("Start collecting ${this@GuaranteeFragment} ${Lifecycle.State.CREATED}...")
                viewModel.stateFlow.collect {
                    when (it) {
                        is GlobalConfigViewState.Loading -> showLoading()
                        is GlobalConfigViewState.Success -> {
                            // Re-reads GlobalConfigManager.config; if there is still no URL,
                            // configRequested blocks a second fetch.
                            loadGuarantee()
                            hideLoading()
                        }

                        is GlobalConfigViewState.Error -> hideLoading()
                        else -> hideLoading()
                    }
                }
            }
        }
        // Runs right away so that an already cached config shows without waiting for a state
        // emission.
        loadGuarantee()
    }
    
    /**
     * Set on the first missing URL and never reset, so each fragment instance fetches at most
     * once.
     */
    var configRequested = false
    
    fun loadGuarantee() {
        val config = GlobalConfigManager.config
        val guaranteeDetail = config?.getGuaranteeByCurrentLanguage()
        val guaranteeUrl = guaranteeDetail?.guaranteeUrl?.h5DetailUrl

        if (guaranteeUrl != null) {
            mIvGuarantee.setUrl(guaranteeUrl)
        } else if (!configRequested) {
            configRequested = true
            viewModel.fetchGlobalConfig()
        }
    }
}
