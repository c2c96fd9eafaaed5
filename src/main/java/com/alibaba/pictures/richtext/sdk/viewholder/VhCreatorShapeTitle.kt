/*
 * Creator for TitleBean rows, with nested holder ShapeTitleVh typed to TitleBean data.
 */
package com.alibaba.pictures.richtext.sdk.viewholder

import android.view.View

import com.alibaba.pictures.richtext.sdk.bean.TitleBean

class VhCreatorShapeTitle : ViewHolderCreator<TitleBean>() {


    class ShapeTitleVh(itemView: View) : BaseViewHolder<TitleBean>(itemView){


    }
}
