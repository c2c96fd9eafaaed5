/*
 * Runs each proxied interface call as a DelegatingRunnable on HKTReporter's shared pool and
 * returns null at once, without waiting. Methods declared on Any are not dispatched.
 */
package com.garsavan.datas.reporter

import com.jalrilin.android.dispatch.DelegatingRunnable
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class ReporterInvocationHandler : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? {
        if (method == null) return null
        if (method.declaringClass == Any::class.java) return null
        val executorLazy = HKTReporter.executorLazy
        executorLazy.value.execute(DelegatingRunnable(method, args, 1))
        return null
    }
}
