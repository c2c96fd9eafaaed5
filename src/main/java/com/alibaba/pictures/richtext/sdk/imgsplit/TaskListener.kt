/*
 * Callback pair for task submission and completion, with nullable input and nullable result.
 */
package com.alibaba.pictures.richtext.sdk.imgsplit

interface TaskListener<IN, OUT> {
    fun onTaskSubmit(taskInfo: IN?)
    fun onTaskFinish(taskInfo: IN?, result: OUT?)
}
