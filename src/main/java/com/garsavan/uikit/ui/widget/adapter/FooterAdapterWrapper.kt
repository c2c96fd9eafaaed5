/*
 * Wraps another RecyclerView adapter and passes every call through to it: item count, view types,
 * binding and holder creation all delegate, and the wrapped adapter's change notifications are
 * re-sent from this adapter so an attached RecyclerView stays in step. Positions are not shifted,
 * so both adapters share one numbering. Only holder creation adds behaviour of its own, inflating
 * the footer layout for the Int.MAX_VALUE view type.
 */
package com.garsavan.uikit.ui.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garsavan.uikit.R

/**
 * 包裹其他的 RecyclerView.Adapter
 *
 */
class FooterAdapterWrapper<VH: RecyclerView.ViewHolder>(private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Registering in init means forwarding is active before any RecyclerView attaches to this
     * wrapper.
     */
    init {
        // 将被包裹 Adapter 的数据变化转发给当前 Adapter
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                notifyDataSetChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                notifyItemRangeChanged(positionStart, itemCount)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                notifyItemRangeInserted(positionStart, itemCount)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                notifyItemRangeRemoved(positionStart, itemCount)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                // RecyclerView moves one item at a time
                notifyItemMoved(fromPosition, toPosition)
            }
        })
    }

    override fun getItemCount(): Int {
        return adapter.itemCount
    }

    override fun getItemViewType(position: Int): Int {
        return adapter.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        adapter.onBindViewHolder(holder, position)
    }

    /**
     * The footer branch is reached only when the wrapped adapter itself reports Int.MAX_VALUE from
     * getItemViewType.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Int.MAX_VALUE 作为底部视图的类型
        return if (viewType == Int.MAX_VALUE) {
            // Inflating with the parent but attachToRoot false applies the XML layout params while
            // leaving RecyclerView to add the view itself.
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_list_footer, parent, false)
            FooterViewHolder(view).apply {
                val footerText: TextView = view.findViewById(R.id.tv_footer)
            }
        } else {
            adapter.onCreateViewHolder(parent, viewType)
        }
    }

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
