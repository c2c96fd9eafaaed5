/*
 * Builds the full request address by joining a base address with each subclass's API path. The
 * base comes from the first IDoloresNetConfig registered with ServiceLoader, and is looked up
 * again on every getHttpRequest call and apiHost read.
 */
package com.garsavan.network

import com.alibaba.pictures.request.SignHttpRequest
import java.util.ServiceLoader

abstract class DoloresBasicRequest<R> : SignHttpRequest<R>() {

    private var httpReq: String? = null

    abstract fun getApiPath(): String

    override fun getHttpRequest(): String? {
        return "${loadBasicUrl()}${this.getApiPath()}"
    }

    override fun setHttpRequest(httpRequest: String?) {
        httpReq = httpRequest
    }

    override fun toString(): String {
        return "httpRequest=${getHttpRequest()}"
    }

    companion object {
        @JvmStatic
        val apiHost: String
            get() = loadBasicUrl()

        /**
         * Takes only the first registered provider and uses its buildBasicUrl result; with no
         * provider, or a null result, the base part is an empty string.
         */
        fun loadBasicUrl(): String {
            val kTDoloresConfig = ServiceLoader.load(
                IDoloresNetConfig::class.java
            ).iterator()
            val item: IDoloresNetConfig? =
                if (kTDoloresConfig.hasNext()) kTDoloresConfig.next() else null
            return item?.buildBasicUrl() ?: ""
        }
    }
}
