package com.alibaba.pictures.richtext.sdk.imgsplit

/**
 * 富文本切割任务信息
 */
class TaskInfoImgSplit : TaskInfo {
    //图片本地加载地址
    var sourceLocalPath : String? = null
}
