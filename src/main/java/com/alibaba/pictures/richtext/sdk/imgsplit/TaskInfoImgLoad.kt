package com.alibaba.pictures.richtext.sdk.imgsplit

/**
 * 富文本加载任务信息
 */
class TaskInfoImgLoad : TaskInfo {
    //图片原始链接
    var sourceUrl: String? = null
}
