package com.alibaba.pictures.dolores.business

import anetwork.channel.Response
import com.alibaba.pictures.dolores.DoloresKernel
import com.alibaba.pictures.dolores.response.DoloresResponse

/** Signs requests and reads the signing layer's verdict on their answers. */
interface ISignRequestInterceptor {
    /** The signing headers for a request to [url] with body or query [data]. */
    fun onSignRequestConfig(url: String, method: String, data: String): Map<String, String>?

    /** Whether the answer asks for flow control; [limitReqAction] takes the time until which the API is limited. */
    fun onHttpResponse(kernel: DoloresKernel<Any>?, limitReqAction: (Long) -> Unit, response: Response): Boolean?

    /** Gives a failure found on this side its message. */
    fun onProcessLocalErrorResponse(response: DoloresResponse<*>?)
}
