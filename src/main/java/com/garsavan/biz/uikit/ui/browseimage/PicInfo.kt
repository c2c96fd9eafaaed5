/*
 * A serializable holder for one picture's url, null until set.
 */
package com.garsavan.biz.uikit.ui.browseimage

import java.io.Serializable

/** One picture of the image browser. */
class PicInfo : Serializable {
    var url: String? = null
}
