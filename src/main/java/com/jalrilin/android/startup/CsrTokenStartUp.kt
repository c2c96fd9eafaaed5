/*
 * Requests the CSR token on a background thread after DoloresStartUp, and the main thread does not
 * wait for it. initCsrToken syncs language cookies on the main thread. It then runs
 * requestAndHandleCsrToken and publishes its Deferred in csrTokenDeferred.
 */
package com.jalrilin.android.startup

import android.content.Context
import com.garsavan.basic.startup.AndroidStartup
import com.garsavan.common.h5windvane.language.MaiSeatCookieManager
import com.garsavan.common.network.csrTokenDeferred
import com.garsavan.common.network.requestAndHandleCsrToken
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * 获取CSRToken
 *
 */
class CsrTokenStartUp : AndroidStartup<Any>(), CoroutineScope {

    private val ioScopeContext = Dispatchers.IO + SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = ioScopeContext

    override fun callCreateOnMainThread(): Boolean = false

    override fun create(context: Context): Any {
        initCsrToken(context)
        return "CsrTokenStartUp"
    }

    override fun waitOnMainThread(): Boolean = false


    override fun dependencies(): MutableList<Class<out AndroidStartup<*>>> =
        mutableListOf(DoloresStartUp::class.java)

    fun initCsrToken(context: Context) {
        // This async is a child of runBlocking, so create returns only after the token request
        // finishes. An exception from the request is rethrown from create.
        runBlocking {
            // The cookies are synced before the token request starts.
            withContext(Dispatchers.Main){
                MaiSeatCookieManager.syncLanguageCookies()
            }
            csrTokenDeferred = async { requestAndHandleCsrToken() }
        }
    }
}
