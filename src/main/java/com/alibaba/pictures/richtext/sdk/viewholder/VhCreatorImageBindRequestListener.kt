/*
 * MoImageView request listener whose success callback creates a new ImgInfoResTestBean for each
 * result. Failures are received without further handling.
 */
package com.alibaba.pictures.richtext.sdk.viewholder

import com.alibaba.pictures.moimage.MoImageView
import com.alibaba.pictures.richtext.sdk.bean.ImgInfoResTestBean

class VhCreatorImageBindRequestListener : MoImageView.SimpleRequestListener {

    override fun onFailure(e: Exception?) {
    }

    override fun onSuccess(code: Int, imgUrl: String?, index: Int, source: Any?) {
        val bean = ImgInfoResTestBean()
    }
}
