/*
 * Installs a global request interceptor around whichever one was set before. It logs each
 * HttpUrlResponse into MTopInfoListActivity.RECORDS, then passes every hook to the earlier
 * interceptor, answering false when there is none. Responses of other types go unrecorded.
 */
package com.garsavan.common.debug

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.pictures.dolores.DoloresBusiness
import com.alibaba.pictures.dolores.DoloresKernel
import com.alibaba.pictures.dolores.business.IRequestInterceptor
import com.alibaba.pictures.dolores.request.DoloresRequest
import com.alibaba.pictures.dolores.response.DoloresResponse
import com.alibaba.pictures.dolores.response.HttpUrlResponse
import com.alibaba.pictures.request.SignHttpRequest
import com.cydevex.popcorn.activity.MTopInfoListActivity
import com.cydevex.popcorn.mtop.bean.MTopInfo

/** The popcorn debug tool's request recording: each answer the app gets is kept, newest first, for its screens. */
object DebugPopcornMock {
    @JvmStatic
    fun initDebugMock(context: Context) {
        // The earlier interceptor is captured before replacement so each hook can defer to it;
        // calling initDebugMock twice wraps the wrapper and records every response twice.
        val app = DoloresBusiness.globalRequestInterceptor
        DoloresBusiness.setGlobalRequestInterceptor(object : IRequestInterceptor {
            override fun onPreRequest(kernel: DoloresKernel<*>, request: DoloresRequest<*>?) =
                app?.onPreRequest(kernel, request) ?: false

            override fun onRequestConfig(kernel: DoloresKernel<*>, request: DoloresRequest<*>?) {
                app?.onRequestConfig(kernel, request)
            }

            override fun onPreProcessData(kernel: DoloresKernel<*>, remoteResponse: Any?): Boolean {
                (remoteResponse as? HttpUrlResponse)?.let { response ->
                    val request = kernel.doloresRequest
                    // Insertion at index 0 keeps the newest first; the request object is
                    // serialized with fastjson as it stands.
                    MTopInfoListActivity.RECORDS.add(0, MTopInfo().apply {
                        url = (request as? SignHttpRequest<*>)?.httpRequest
                        // api drops the query, so a/b?x=1 becomes a/b; a url without '?' stays
                        // whole, and a request that is not a SignHttpRequest leaves both null.
                        api = url?.substringBefore('?')
                        this.request = JSON.toJSONString(request)
                        this.response = response.dataJSONObject?.toString()
                    })
                }
                // Recording comes before delegation, so a response is logged whatever the earlier
                // interceptor then does with it.
                return app?.onPreProcessData(kernel, remoteResponse) ?: false
            }

            override fun onAfterProcessData(kernel: DoloresKernel<*>, bizResponse: DoloresResponse<*>?) {
                app?.onAfterProcessData(kernel, bizResponse)
            }
        })
    }
}
