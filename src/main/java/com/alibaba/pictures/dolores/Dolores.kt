/*
 * Wraps one request in a fluent builder that only stores settings. Each send builds a fresh
 * DoloresSignHttpKernel carrying the request, the config and the per-request interceptor, plus a
 * data transformer when a global factory is set. syncRequest runs that kernel on the calling
 * thread, while asyncRequest gives it an AsyncResult and lets the kernel's thread pool run it.
 */
package com.alibaba.pictures.dolores

import com.alibaba.pictures.dolores.business.AsyncResult
import com.alibaba.pictures.dolores.business.IRequestInterceptor
import com.alibaba.pictures.dolores.request.DoloresRequest
import com.alibaba.pictures.dolores.response.DoloresResponse
import com.alibaba.pictures.dolores.transfer.IRemoteDataTransformer
import com.alibaba.pictures.request.RequestConfig

/** Sends one request: `Dolores.with(request)`, optionally configured, then [asyncRequest] or [syncRequest]. */
class Dolores<BizResponse> private constructor(private val request: DoloresRequest<BizResponse>) {
    private var config: RequestConfig? = null
    private var interceptor: IRequestInterceptor? = null

    fun setRequestConfig(config: RequestConfig?): Dolores<BizResponse> = apply { this.config = config }

    fun setRequestInterceptor(interceptor: IRequestInterceptor?): Dolores<BizResponse> = apply { this.interceptor = interceptor }

    @Suppress("UNCHECKED_CAST")
    private fun <B> newKernel(): DoloresKernel<B> = DoloresSignHttpKernel<B>().also { kernel ->
        kernel.setDoloresRequest(request as DoloresRequest<B>)
        kernel.requestConfig = config
        kernel.requestInterceptor = interceptor
        // The transformer is made per request from the factory on DoloresBusiness; with no
        // factory, setMIRemoteDataTransformer is never called.
        DoloresBusiness.instance().dataTransformerFactory?.let {
            kernel.setMIRemoteDataTransformer(it.createDataTransformer(request) as IRemoteDataTransformer<B>)
        }
    }

    /** Sends the request on this thread and returns its outcome. */
    fun syncRequest(): DoloresResponse<BizResponse> = run(newKernel(), AsyncResult())

    /** Sends the request in the background; [useCache] is not used, answers are never cached. */
    fun asyncRequest(useCache: Boolean): AsyncResult<BizResponse> {
        val result = AsyncResult<BizResponse>()
        newKernel<BizResponse>().apply { asyncResult = result }.asyncRequest(useCache, false)
        return result
    }

    private fun <B> run(kernel: DoloresKernel<B>, result: AsyncResult<B>): DoloresResponse<B> {
        // Marks the kernel running (1) and then done (3), DoloresKernel's state codes. An
        // exception from processRealRequest leaves the state at 1 and propagates to the caller.
        kernel.processState = 1
        return kernel.processRealRequest(result).also { kernel.processState = 3 }
    }

    companion object {
        @JvmStatic
        fun <T> with(request: DoloresRequest<T>): Dolores<T> = Dolores(request)
    }
}
