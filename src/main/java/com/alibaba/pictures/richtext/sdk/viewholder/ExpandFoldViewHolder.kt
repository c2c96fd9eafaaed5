/*
 * Holder for ExpandBean rows that can itself serve as a View.OnClickListener.
 */
package com.alibaba.pictures.richtext.sdk.viewholder

import android.view.View

import com.alibaba.pictures.richtext.sdk.bean.ExpandBean

class ExpandFoldViewHolder(itemView: View) : BaseViewHolder<ExpandBean>(itemView), View.OnClickListener {

    override fun onClick(v: View?) {
    }

}
