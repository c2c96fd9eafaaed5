/*
 * Keeps lazily built shared state for reporting: dynamic proxies whose interface calls all go to
 * ReporterInvocationHandler, the thread pool that handler submits work to, and an LRU cache of
 * reporter instances keyed by class. report2 looks up the reporter for a Parameter's reporterClass
 * in that cache. On a miss it builds one through its no-argument constructor, then hands it the
 * Parameter.
 */
package com.garsavan.datas.reporter

import android.util.LruCache
import com.garsavan.datas.reporter.param.Parameter
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

class HKTReporter {

    companion object {

        private val holderLazy = lazy {
            val interfaces = arrayOf(IReporter::class.java, IBirdReporter::class.java)
            val invocationHandler = ReporterInvocationHandler()
            Proxy.newProxyInstance(interfaces[0].classLoader, interfaces, invocationHandler)
        }

        val executorLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // The pool is set up with 8 core and 16 maximum threads, but the queue is unbounded,
            // so it never grows past 8. Idle threads, core ones included, end after 20 seconds.
            ThreadPoolExecutor(8, 16, 20, TimeUnit.SECONDS, LinkedBlockingQueue()).apply {
                allowCoreThreadTimeOut(true)
            }
        }

        private val factoryLazy = lazy {
            val handler = ReporterInvocationHandler()
            Proxy.newProxyInstance(handler.javaClass.classLoader, arrayOf(IBirdReporter::class.java), handler)
        }
        private val reporterCacheLazy = lazy {
            LruCache<KClass<out IReporter>, Any>(10)
        }

        /** The parsed report of each method call, by method and arguments. */
        val cache = lazy {
            LruCache<String, Parameter>(64)
        }

        fun report2(parameter: Parameter) {
            // reporter instances are created once per class and cached
            val ref = reporterCacheLazy.value[parameter.reporterClass]
                ?: synchronized(reporterCacheLazy.value) {
                    parameter.reporterClass.java.getDeclaredConstructor().newInstance()
                        .also { reporterCacheLazy.value.put(parameter.reporterClass, it) }
                }
            (ref as IReporter).report(parameter)
        }

    }

}
