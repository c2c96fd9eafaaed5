/*
 * Image row data typed by ImgTextBean, passing type 0 and null data to ViewDataShape.
 */
package com.alibaba.pictures.richtext.sdk.viewdata

import com.alibaba.pictures.richtext.sdk.bean.ImgTextBean

class ViewDataImage protected constructor() : ViewDataShape<ImgTextBean>(0, null) {

}
