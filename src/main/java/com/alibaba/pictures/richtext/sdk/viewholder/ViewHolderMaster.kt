package com.alibaba.pictures.richtext.sdk.viewholder

import android.view.View
import com.alibaba.pictures.richtext.sdk.bean.ImgTextBean

/** Binds a rich text's rows for its adapter and passes their clicks on. */
open class ViewHolderMaster<T> {
    var itemClickListener: ((view: View, position: Int, type: Int) -> Unit)? = null

    /** Binds [bean], the [index]-th picture of its row. */
    open fun bindImgTextBean(bean: ImgTextBean, index: Int) {
    }

    fun onItemClick(view: View, position: Int, type: Int) {
        itemClickListener?.invoke(view, position, type)
    }
}
