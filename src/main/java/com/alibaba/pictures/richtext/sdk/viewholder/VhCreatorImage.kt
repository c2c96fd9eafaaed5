/*
 * Creator for image rows, typed by ImgTextBean. Its nested ImageViewHolder binds a row's bean
 * through the ViewHolderMaster, reports taps on the whole item as IMG shape clicks with the row's
 * layout position, and lets long presses pass.
 */
package com.alibaba.pictures.richtext.sdk.viewholder

import android.view.View

import com.alibaba.pictures.richtext.sdk.bean.ImgTextBean
import com.alibaba.pictures.richtext.sdk.viewdata.ViewData
import com.alibaba.pictures.richtext.sdk.viewdata.ViewDataShape

class VhCreatorImage : ViewHolderCreator<ImgTextBean>() {

    class ImageViewHolder(itemView: View) : BaseViewHolder<ImgTextBean>(itemView), View.OnClickListener, View.OnLongClickListener {

        fun bindView(viewHolderMaster: ViewHolderMaster<*>, data: ViewData<*>) {
            // An unchecked cast, so ViewData holding anything other than an ImgTextBean throws
            // ClassCastException here.
            val imgTextBean = data.data as ImgTextBean;

            viewHolderMaster.bindImgTextBean(imgTextBean, 0);
        }

        override fun onClick(v: View?) {
            // Only a tap on the item view itself is forwarded. Taps on other views that share this
            // listener are ignored, which makes the !! below non-null.
            if (v == this.itemView) {
                vhMaster.onItemClick(v!!, layoutPosition, ViewDataShape.IMG)
            }
        }

        override fun onLongClick(view: View?): Boolean {
            // Returning false leaves the long click unconsumed, so no long-press handling is
            // claimed here.
            return false
        }
    }
}
