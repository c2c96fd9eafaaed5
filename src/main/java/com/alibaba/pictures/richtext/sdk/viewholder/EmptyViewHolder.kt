/*
 * Holder with untyped data, built directly from the given item view.
 */
package com.alibaba.pictures.richtext.sdk.viewholder

import android.view.View

class EmptyViewHolder(itemView: View) : BaseViewHolder<Any>(itemView)
