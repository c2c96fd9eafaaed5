/*
 * Bottom-edge row data typed by UpEdge.BottomEdge, passing type 0 and null data.
 */
package com.alibaba.pictures.richtext.sdk.viewdata

import com.alibaba.pictures.richtext.sdk.bean.UpEdge

class ViewDataImgTextBottomEdge protected constructor() :
    ViewData<UpEdge.BottomEdge>(0, null) {
}
