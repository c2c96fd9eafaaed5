/*
 * Four hooks, each given the kernel: two take the request as it is prepared, one the raw answer
 * before processing, and one the resulting DoloresResponse.
 */
package com.alibaba.pictures.dolores.business

import com.alibaba.pictures.dolores.DoloresKernel
import com.alibaba.pictures.dolores.request.DoloresRequest
import com.alibaba.pictures.dolores.response.DoloresResponse

/** Sees a request at each step; `true` from [onPreRequest] or [onPreProcessData] stops it there. */
interface IRequestInterceptor {
    fun onPreRequest(kernel: DoloresKernel<*>, request: DoloresRequest<*>?): Boolean

    fun onRequestConfig(kernel: DoloresKernel<*>, request: DoloresRequest<*>?)

    /**
     * The answer is typed Any?, so an implementation must check its class before using it.
     */
    fun onPreProcessData(kernel: DoloresKernel<*>, remoteResponse: Any?): Boolean

    fun onAfterProcessData(kernel: DoloresKernel<*>, bizResponse: DoloresResponse<*>?)
}
