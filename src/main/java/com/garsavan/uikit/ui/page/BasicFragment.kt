/*
 * Builds every page on fragment_basic. onCreateView shows or hides the title bar, sets its back
 * callback, fills the content container with createContentView's view, and attaches the
 * PageStateManager to that container; onViewCreated then calls initView. State views are kept in a
 * map by State, so showState can hide the current state's view and show the new one before telling
 * the manager. The binding, the state manager and the title bar are each built on first access.
 */
package com.garsavan.uikit.ui.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garsavan.basic.language.getLanguageString
import com.garsavan.uikit.databinding.FragmentBasicBinding
import com.garsavan.uikit.ui.page.pagestate.IPageStateView
import com.garsavan.uikit.ui.widget.IMSTitleBar
import com.youku.arch.v3.page.state.PageStateManager
import com.youku.arch.v3.page.state.State
import kotlin.reflect.KProperty

/**
 * A page with a title bar (back navigates up) over its content, and page-state views shown in
 * place of the content: [setStateView] registers one per state, [showState] switches, and a
 * state view's retry button calls [reload].
 */
@Suppress("UNCHECKED_CAST")
open class BasicFragment : Fragment() {
    @JvmField
    val bindingDelegate: Lazy<FragmentBasicBinding> = lazy(BasicFragmentLazy(this, 0) as () -> FragmentBasicBinding)

    /** When set, navigating back sends an empty fragment result under this code. */
    @JvmField
    var requestCode: Int? = null

    val pageStateManager: PageStateManager by lazy(BasicFragmentLazy(this, 1) as () -> PageStateManager)

    private val titleBar: IMSTitleBar by lazy(BasicFragmentLazy(this, 2) as () -> IMSTitleBar)

    /**
     * Holds at most one view per State; registering a second view for the same state replaces the
     * first.
     */
    private val stateViews = HashMap<State, IPageStateView>()

    open fun isTitleBarEnabled(): Boolean = true

    open fun createContentView(inflater: LayoutInflater): View = View(requireContext())

    /** Sets up the page's views, by default those on screen. */
    open fun initView(view: View = requireView()) {}

    /** Called by a state view's retry button, after the content is shown again. */
    open fun reload() {}

    fun getToolBar(): IMSTitleBar = titleBar

    /** Shows the page's content, with no state view over it. */
    fun initBaseViews() = showState(State.SUCCESS)

    fun setStateView(state: State, view: IPageStateView) {
        stateViews[state] = view
        // The retry label falls back to an empty string when the language lookup returns null.
        view.setOnRetryClickListener(getLanguageString(com.garsavan.resource.R.string.common_retry) ?: "") {
            showState(State.SUCCESS)
            reload()
        }
        // A state view without a contentView still gets its show and hide callbacks, but the
        // manager never receives it.
        view.contentView?.let { pageStateManager.setStateView(state, it) }
    }

    /** Shows [state]'s view (SUCCESS: the content), updated with [code] and [msg]. */
    fun showState(state: State, code: String? = null, msg: String? = null) {
        // pageStateManager.state still holds the old state at this point, so the outgoing view is
        // hidden before the new one is shown.
        stateViews[pageStateManager.state]?.onPageHide()
        stateViews[state]?.apply {
            update(code, msg)
            onPageShow()
        }
        pageStateManager.setState(state)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = bindingDelegate.value
        binding.titlebar.visibility = if (isTitleBarEnabled()) View.VISIBLE else View.GONE
        binding.titlebar.clickBackCallback = { BasicFragmentLazy(this, 3).invoke() }
        // The binding lazy belongs to the fragment and outlives its view, so clearing first stops
        // a recreated view from stacking a second content view.
        binding.contentView.removeAllViews()
        binding.contentView.addView(createContentView(inflater))
        pageStateManager.attach(binding.contentView)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = emptyArray()
    }
}
