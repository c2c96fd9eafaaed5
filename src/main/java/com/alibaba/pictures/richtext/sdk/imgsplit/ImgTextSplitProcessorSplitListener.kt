package com.alibaba.pictures.richtext.sdk.imgsplit

/**
 * 富文本切图请求结果接收器
 */

class ImgTextSplitProcessorSplitListener : TaskListener<TaskInfoImgLoad, String> {

    /**
     * @param taskInfo: 任务信息
     */
    override fun onTaskSubmit(taskInfo: TaskInfoImgLoad?) {
    }

    /**
     * @param taskInfo: 任务信息
     */
    override fun onTaskFinish(taskInfo: TaskInfoImgLoad?, result: String?) {
    }
}
