/*
 * Listener for image-split tasks that receives the TaskInfoImgSplit on submit and the SplitResult
 * on finish, both nullable.
 */
package com.alibaba.pictures.richtext.sdk.imgsplit

/**
 * 富文本切图完成事件回调
 */
class ImgTextSplitProcessorOnTaskFinish : TaskListener<TaskInfoImgSplit, SplitResult> {

    override fun onTaskSubmit(taskInfo: TaskInfoImgSplit?) {
    }

    override fun onTaskFinish(taskInfo: TaskInfoImgSplit?, result: SplitResult?) {
    }
}
