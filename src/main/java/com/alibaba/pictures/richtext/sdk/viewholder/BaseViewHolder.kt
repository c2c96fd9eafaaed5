/*
 * RecyclerView holder base, typed by row data, that keeps a ViewHolderMaster reference.
 */
package com.alibaba.pictures.richtext.sdk.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T> protected constructor(itemView: View) :RecyclerView.ViewHolder(itemView){
    /**
     * Lateinit, so it must be assigned before onClick reads it, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var vhMaster: ViewHolderMaster<*>
}
