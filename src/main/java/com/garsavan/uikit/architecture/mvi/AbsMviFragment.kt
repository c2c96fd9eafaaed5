/*
 * Builds on BasicFragment's lifecycle. createContentView uses createView and falls back to an
 * empty View. initView, which onViewCreated calls, runs setupViews, then setupViewModel, then
 * starts collecting single events. Collection runs in the view lifecycle scope and restarts each
 * time the view reaches STARTED, so events posted while the page is stopped wait in the view
 * model's channel. Events other than WarningToast are taken from the channel and ignored. The
 * lazyLoaded flag lets onLazyLoad run only on this instance's first onResume.
 */
package com.garsavan.uikit.architecture.mvi

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.garsavan.biz.uikit.util.ToastUtil
import com.garsavan.uikit.ui.page.BasicFragment
import com.garsavan.uikit.ui.widget.IMSTitleBar
import kotlinx.coroutines.launch

/**
 * A page with a view model: its content comes from [createView] (or [createContentView]), then
 * [setupViews] and [setupViewModel] run, and the view model's single events are shown while the
 * page is started. [onLazyLoad] runs the first time the page is resumed.
 */
abstract class AbsMviFragment<VM : MviViewModel<*>> : BasicFragment() {
    abstract val viewModel: VM

    private var lazyLoaded = false

    open fun createView(inflater: LayoutInflater): View? = null

    override fun createContentView(inflater: LayoutInflater): View =
        createView(inflater) ?: View(requireContext())

    open fun setupViews() {}

    open fun setupViewModel() {}

    open fun onLazyLoad() {}

    /** Marks the lazy load as done, so it does not run again. */
    fun countdownLatch() {
        // Calling this before the first resume means onLazyLoad never runs for this instance.
        lazyLoaded = true
    }

    fun titleBar(): IMSTitleBar = getToolBar()

    override fun initView(view: View) {
        setupViews()
        setupViewModel()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.singleEvent.collect {
                    if (it is SingleEvent.WarningToast) ToastUtil.showToast(it.message)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!lazyLoaded) {
            lazyLoaded = true
            onLazyLoad()
        }
    }
}
