/*
 * Holds one banner entry's link, index, images and dispatch id; imageUrlToShow uses imgUrl and
 * falls back to pcImgUrl when imgUrl is null.
 */
package com.jalrilin.android.home.bean

import java.io.Serializable

class BannerBean : Serializable {
    var schema: String? = null
    var idx: Long? = 0L
    var imgUrl: String? = null
    var dispatchId: Long? = 0L
    var pcImgUrl: String? = null

    override fun toString(): String {
        return "BannerBean(schema=$schema, imgUrl=$imgUrl)"
    }
    val imageUrlToShow: String?
        get() = imgUrl ?: pcImgUrl
}
