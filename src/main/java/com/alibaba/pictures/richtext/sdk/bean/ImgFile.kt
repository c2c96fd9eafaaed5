package com.alibaba.pictures.richtext.sdk.bean

import java.io.Serializable

/** A picture's local file and its size. */
class ImgFile : Serializable {
    var path: String? = null
    var imgW = 0
    var imgH = 0
}
