/*
 * Combines a SwipeRefreshLayout and a RecyclerView from one inflated binding. A pull gesture calls
 * the companion's setupDefaultBehavior, which invokes the listener stored by setOnRefreshListener.
 * The refresh indicator stays visible until setRefreshing(false) is called. Any adapter set
 * through this class is wrapped in FooterAdapterWrapper before it reaches the list.
 */
package com.garsavan.uikit.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garsavan.uikit.databinding.WidgetRefreshRecyclerViewBinding
import com.garsavan.uikit.ui.widget.adapter.FooterAdapterWrapper
import kotlin.jvm.JvmOverloads

class RefreshRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        fun setupDefaultBehavior(self: RefreshRecyclerView) {
            // This reaches the private field from the companion object. If no listener is set, a
            // pull only shows the indicator.
            self.refreshListener?.invoke()
        }
    }

    /**
     * This is initialized before refreshListener's own initializer runs. That order works because
     * the refresh lambda reads the field only when a pull happens after construction.
     */
    private val binding: WidgetRefreshRecyclerViewBinding =
        WidgetRefreshRecyclerViewBinding.inflate(
            LayoutInflater.from(context), this, true
        ).apply {

            swipeRefreshLayout.setOnRefreshListener {
                setupDefaultBehavior(this@RefreshRecyclerView)
            }
        }

    private var refreshListener: (() -> Unit)? = null
    private var footerAdapter: FooterAdapterWrapper<*>? = null

    val recyclerView: RecyclerView get() = binding.recyclerView

    val swipeRefreshLayout: SwipeRefreshLayout get() = binding.swipeRefreshLayout

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        @Suppress("UNCHECKED_CAST")
        footerAdapter = FooterAdapterWrapper<RecyclerView.ViewHolder>(adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
        binding.recyclerView.adapter = footerAdapter
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        binding.recyclerView.layoutManager = layoutManager
    }

    fun setOnRefreshListener(listener: () -> Unit) {
        refreshListener = listener
    }

    fun setFooterText(msg: String) {
        footerAdapter?.let {
            // Footer text is not applied to the wrapper
        }
    }

    fun setRefreshing(nextIsRefreshing: Boolean) {
        // Passing true also shows the indicator without a pull gesture.
        binding.swipeRefreshLayout.isRefreshing = nextIsRefreshing
    }
}
