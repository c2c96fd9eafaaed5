/*
 * Creator for ImgTextBean text rows, with nested holder TextViewHolder for that data.
 */
package com.alibaba.pictures.richtext.sdk.viewholder

import android.view.View

import com.alibaba.pictures.richtext.sdk.bean.ImgTextBean

class VhCreatorText : ViewHolderCreator<ImgTextBean>() {


    class TextViewHolder(itemView: View) : BaseViewHolder<ImgTextBean>(itemView){


    }
}
