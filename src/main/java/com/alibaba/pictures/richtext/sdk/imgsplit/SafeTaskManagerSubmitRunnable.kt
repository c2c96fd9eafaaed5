/*
 * PriorityTask that carries one TaskInfo, which SafeTaskManager.submit sets before calling run.
 */
package com.alibaba.pictures.richtext.sdk.imgsplit

import com.alibaba.pictures.richtext.tool.PriorityTask

class SafeTaskManagerSubmitRunnable constructor() : PriorityTask() {
    var taskInfo: TaskInfo? = null

    override fun runTask() {
    }
}
