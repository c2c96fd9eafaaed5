/*
 * Base for task managers that are themselves TaskListeners. A submit event goes to submit(), which
 * wraps the info in a SafeTaskManagerSubmitRunnable and runs it. A finish event drops the task
 * info and hands only the result to notifyFinish for subclasses.
 */
package com.alibaba.pictures.richtext.sdk.imgsplit

abstract class SafeTaskManager<IN : TaskInfo, OUT : Any?> : TaskListener<IN, OUT> {

    override fun onTaskSubmit(taskInfo: IN?) {
        submit(taskInfo)
    }

    override fun onTaskFinish(taskInfo: IN?, result: OUT?) {
        notifyFinish(result)
    }

    /**
     * The runnable's run() is called here directly, so it executes wherever this call is made.
     */
    protected open fun submit(info: IN?) {
        SafeTaskManagerSubmitRunnable().apply {
            this.taskInfo = info
        }.run()
    }

    protected open fun notifyFinish(result: OUT?) {
        // do nothing
    }

    class TaskListener2<IN, OUT>
}
