package com.alibaba.pictures.richtext.sdk.viewholder

/**
 * Holder for rows with no typed data, since T is Any.
 */
class EmptyViewHolder : BaseViewHolder<Any>()
