/*
 * Parses the whole answer into BizResponse with DoloresBusiness.jsonConverter, or with
 * FastJsonConverter when none is set, and records either success or PARSE_ERROR.
 */
package com.alibaba.pictures.dolores.transfer

import com.alibaba.pictures.dolores.DoloresBusiness
import com.alibaba.pictures.dolores.convert.FastJsonConverter
import com.alibaba.pictures.dolores.request.DoloresRequest
import com.alibaba.pictures.dolores.response.BizResponseType
import com.alibaba.pictures.dolores.response.DoloresResponse
import java.lang.reflect.Type
import org.json.JSONObject

/** Reads the whole JSON answer as the business response. */
class StandardDataTransformer<BizResponse> : IRemoteDataTransformer<BizResponse> {
    override fun transform(request: DoloresRequest<*>?, json: JSONObject?, type: Type?): DoloresResponse<BizResponse> {
        val response = DoloresResponse<BizResponse>()
        // The JSONObject is passed to the converter as text; a null json skips parsing.
        val parsed = json?.let { (DoloresBusiness.jsonConverter ?: FastJsonConverter).parseJson<BizResponse>(it.toString(), type) }
        // Null here also covers a converter that returns null, as GsonConverter does for a null
        // type, so both cases end as PARSE_ERROR with no bizResponse.
        if (parsed == null) {
            response.bizReturnCode = BizResponseType.PARSE_ERROR.code
            response.bizReturnCodeLocalDes = BizResponseType.PARSE_ERROR.localDes
        } else {
            response.bizReturnCode = BizResponseType.RESULT_SUCCESS.code
            response.bizResponse = parsed
        }
        return response
    }
}
