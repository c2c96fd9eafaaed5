/*
 * Declares a class that is both a ViewDataBackListener of BackImgTextInfo and an IOutView, with
 * only a companion object as a member.
 */
package com.alibaba.pictures.richtext.init

import com.alibaba.pictures.richtext.sdk.bean.BackImgTextInfo
import com.alibaba.pictures.richtext.sdk.datacreator.ViewDataBackListener
import com.alibaba.pictures.richtext.sdk.func.IOutView

class RichText : ViewDataBackListener<BackImgTextInfo>, IOutView {


    companion object {

        /**
         * A single nullable configuration shared by all instances, which stays null until some
         * caller assigns it.
         */
        @JvmField
        var richConfigure: RichConfigure? = null

    }

}
