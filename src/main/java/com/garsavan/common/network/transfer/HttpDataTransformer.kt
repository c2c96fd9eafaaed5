/*
 * Turns a server JSON envelope with code, msg, msgKey and data fields into a DoloresResponse for
 * the Dolores request library. The code becomes the business return code, and msg is replaced by a
 * localized text when a msgKey is given. The data field is parsed into the caller's type through
 * the configured JSON converter, or FastJsonConverter when none is set. Exceptions raised while
 * reading are caught and logged, leaving bizResponse null.
 */
package com.garsavan.common.network.transfer

import com.alibaba.pictures.dolores.DoloresBusiness
import com.alibaba.pictures.dolores.convert.FastJsonConverter
import com.alibaba.pictures.dolores.log.logD
import com.alibaba.pictures.dolores.log.logE
import com.alibaba.pictures.dolores.request.DoloresRequest
import com.alibaba.pictures.dolores.response.BizResponseType
import com.alibaba.pictures.dolores.response.DoloresResponse
import com.alibaba.pictures.dolores.transfer.IRemoteDataTransformer
import com.garsavan.basic.language.getLanguageString
import com.garsavan.basic.language.translateKey
import com.garsavan.resource.R
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONObject

class HttpDataTransformer<BizResponse> : IRemoteDataTransformer<BizResponse> {

    override fun transform(request: DoloresRequest<*>?, json: JSONObject?, type: Type?): DoloresResponse<BizResponse> {
        val response = DoloresResponse<BizResponse>()
        // Without a body or a target type nothing can be parsed, so an empty response is returned.
        if (json == null || type == null) {
            return response
        }
        val realJsonString: String?
        val transfromTime = System.currentTimeMillis()
        try {
            val jserCode = json.optString("code")
            // A missing or non-numeric code becomes -1. For example "200" maps to the success code
            // below, "404" stays 404, and "abc" or an absent field gives -1.
            val code = jserCode.toIntOrNull()?:-1
            response.bizReturnCode = if (code == 200) BizResponseType.RESULT_SUCCESS.getCode()
            else code
            var msg = json.optString("msg")
            val msgKey = json.optString("msgKey")
            var data = json.opt("data")
            val hasTranslatedMsg = json.optBoolean("hasTranslatedMsg")
            
            // 获取多语言msgKey
            if (msgKey.isNotEmpty()) {
                val localizedMsg = translateKey(msgKey)
                if (localizedMsg?.isNotEmpty() == true) {
                    // 使用localizedMsg
                    msg = localizedMsg
                } else if (!hasTranslatedMsg) {
                    // The key has no translation and the server did not mark msg as already
                    // translated, so the generic error text replaces it, but only if that string
                    // resolves.
                    getLanguageString(R.string.MZ_DEFAULT_ERROR)?.let { msg = it }
                }
            }
            
            
            response.bizReturnMessage = msg
            if (data is JSONArray || data is JSONObject) {
                realJsonString = data.toString()
                response.bizResponse = (DoloresBusiness.jsonConverter ?: FastJsonConverter).parseJson<BizResponse>(realJsonString, type)
                // A null result from a non-empty body means the converter could not map it to
                // type, so the response is marked as a parse error with a localized message.
                if (response.bizResponse == null && realJsonString.isNotEmpty()) {
                    response.bizReturnCode = BizResponseType.PARSE_ERROR.getCode()
                    response.bizReturnMessage = getLanguageString(R.string.mz_data_parse_fail)
                    response.bizReturnCodeLocalDes = BizResponseType.PARSE_ERROR.getLocalDes()
                }
            } else if (data == JSONObject.NULL) {
                response.bizReturnCode = code
                response.bizReturnMessage = if (msg != null && msg.isNotEmpty()) msg else response.bizReturnMessage
                response.bizResponse = null
            } else if (data === null) {
                response.bizResponse = null
            } else {
                // primitive data (string, number, boolean) is passed through as is
                @Suppress("UNCHECKED_CAST")
                response.bizResponse = data as BizResponse?
            }
        } catch (ex: Exception) {
            // Fields set before the exception keep their values, so the caller still gets the code
            // and message read so far.
            response.bizResponse = null
            logE(TAG, "parse biz response error (" + ex.message + ")")
        }
        logD(TAG, "bizReturnCode=" + response.bizReturnCode + ",bizReturnMessage=" + response.bizReturnCodeLocalDes)
        logD(TAG, "transform:耗时=" + (System.currentTimeMillis() - transfromTime))
        return response
    }

    companion object {
        private val TAG: String = "HTKDataTransformer"
    }
}
