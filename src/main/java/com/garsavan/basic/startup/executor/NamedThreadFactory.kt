/*
 * Gives every thread it creates the same fixed name and the daemon flag set at construction.
 */
package com.garsavan.basic.startup.executor

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
        val name: String,
        val daemon: Boolean,
) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        val thread = Thread(runnable, name)
        thread.isDaemon = daemon
        return thread
    }
}
