/*
 * Shared by all managers and filled by the dispatcher as tasks finish.
 */
package com.garsavan.basic.startup.manager

import java.util.concurrent.ConcurrentHashMap

/** The result each finished startup task returned, by task class. */
object StartupCacheManager {
    private val results = createInstance()

    /** A fresh results store (SingletonFactory's kind 0). */
    @JvmStatic
    fun createInstance() = ConcurrentHashMap<Class<*>, Any>()

    fun save(type: Class<*>, result: Any?) {
        // Null results are not stored, so a null lookup means either a null result or an
        // unfinished task.
        if (result != null) results[type] = result
    }

    fun obtainInitializedResult(type: Class<*>): Any? = results[type]
}
