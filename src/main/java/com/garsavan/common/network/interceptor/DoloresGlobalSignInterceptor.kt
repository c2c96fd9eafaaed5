/*
 * Connects this app to the Dolores request pipeline through ISignRequestInterceptor. It covers
 * three steps: signing outgoing requests, judging raw HTTP responses, and rewriting local error
 * messages. Signing and response judging are handed to SecurityGuardComUtils. Before signing, the
 * request's parameter string is recorded in NetTraceHelper.traceMap under the URL path, so trace
 * code can look it up later.
 */
package com.garsavan.common.network.interceptor

import android.net.Uri
import anetwork.channel.Response
import com.alibaba.pictures.dolores.DoloresKernel
import com.alibaba.pictures.dolores.business.ISignRequestInterceptor
import com.alibaba.pictures.dolores.response.BizResponseType
import com.alibaba.pictures.dolores.response.DoloresResponse
import com.garsavan.basic.language.getLanguageString
import com.garsavan.common.security.SecurityGuardComUtils
import com.garsavan.common.trace.NetTraceHelper
import com.garsavan.resource.R

class DoloresGlobalSignInterceptor : ISignRequestInterceptor {

    override fun onHttpResponse(
        kernel: DoloresKernel<Any>?,
        limitReqAction: (Long) -> Unit,
        netWorkResponse: Response
    ): Boolean {
        // The Boolean from the security check is returned unchanged, and limitReqAction is passed
        // through so that helper can decide whether to call it.
        return SecurityGuardComUtils.handleSecurityFCProcessOrNot(
            kernel,
            limitReqAction,
            netWorkResponse
        )
    }

    /**
     * Mutates the response in place and returns nothing, so later readers of bizReturnMessage see
     * the localized text. NET_WORK_ERROR gets the cannot-connect string, and every other known
     * code gets the generic network-error string.
     */
    override fun onProcessLocalErrorResponse(response: DoloresResponse<*>?) {
        // Only responses whose code is a known BizResponseType get a localized message
        if (response != null && BizResponseType.entries.any { bizRet -> bizRet.code == response.bizReturnCode }) {
            val errorMessage =
                if (response.bizReturnCode == BizResponseType.NET_WORK_ERROR.code) {
                    getLanguageString(R.string.mz_common_error_cannot_connect_net)
                } else {
                    getLanguageString(R.string.mz__user__netErr)
                }
            response.bizReturnMessage = errorMessage
        }
    }

    override fun onSignRequestConfig(
        apiName: String,
        method: String,
        paramsStr: String
    ): HashMap<String, String> {
        // Only the path of apiName is used as the key, so calls to the same path overwrite each
        // other's stored params. When no path is parsed, tracing is skipped but signing still
        // runs.
        val path = Uri.parse(apiName).path
        if (path != null) {
            NetTraceHelper.traceMap[path] = paramsStr
        }
        return SecurityGuardComUtils.getSecurityFactorsImpl(
            apiName,
            paramsStr,
            method,
            false
        )
    }
}
