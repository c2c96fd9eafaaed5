/*
 * Declares a creator that extends AlarmAble and implements AsyncViewDataCreator for
 * BackImgTextInfo and ISplitListener, with no body.
 */
package com.alibaba.pictures.richtext.sdk.datacreator

import com.alibaba.pictures.richtext.sdk.bean.BackImgTextInfo
import com.alibaba.pictures.richtext.sdk.func.AlarmAble
import com.alibaba.pictures.richtext.sdk.func.ISplitListener

class ImgTextAsyncViewDataCreator : AlarmAble(), AsyncViewDataCreator<BackImgTextInfo>, ISplitListener
