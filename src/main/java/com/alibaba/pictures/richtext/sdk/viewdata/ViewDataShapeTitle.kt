/*
 * Title row data typed by TitleBean, forwarding the given type and data unchanged.
 */
package com.alibaba.pictures.richtext.sdk.viewdata

import com.alibaba.pictures.richtext.sdk.bean.TitleBean

class ViewDataShapeTitle constructor(type: Int, data: Any?) : ViewDataShape<TitleBean>(type, data) {

}
