/*
 * Text row data typed by ImgTextBean, forwarding the given type and data unchanged.
 */
package com.alibaba.pictures.richtext.sdk.viewdata

import com.alibaba.pictures.richtext.sdk.bean.ImgTextBean

class ViewDataText constructor(type: Int, data: Any?) : ViewDataShape<ImgTextBean>(type, data) {
}
