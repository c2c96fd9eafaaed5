package com.alibaba.pictures.richtext.sdk.viewholder

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T> protected constructor() :RecyclerView.ViewHolder(null!!){
    /**
     * Must be assigned before first use, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vhMaster: ViewHolderMaster<*>
}
