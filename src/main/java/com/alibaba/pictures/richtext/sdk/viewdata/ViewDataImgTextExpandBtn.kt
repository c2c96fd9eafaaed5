/*
 * Expand-button row data typed by ExpandBean, passing type 0 and null data upward.
 */
package com.alibaba.pictures.richtext.sdk.viewdata

import com.alibaba.pictures.richtext.sdk.bean.ExpandBean

class ViewDataImgTextExpandBtn protected constructor() :
    ViewDataShape<ExpandBean>(0, null) {
}
