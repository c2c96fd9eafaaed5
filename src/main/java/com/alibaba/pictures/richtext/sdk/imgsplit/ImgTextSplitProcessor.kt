package com.alibaba.pictures.richtext.sdk.imgsplit

import com.alibaba.pictures.richtext.sdk.func.AlarmAble

/**
 * 富文本切图流程
 */
class ImgTextSplitProcessor : AlarmAble(){
}
