/*
 * Turns a request's JSON answer into a DoloresResponse for the given Type; the signature also
 * allows a null result.
 */
package com.alibaba.pictures.dolores.transfer

import com.alibaba.pictures.dolores.request.DoloresRequest
import com.alibaba.pictures.dolores.response.DoloresResponse
import java.lang.reflect.Type
import org.json.JSONObject

/** Reads a request's JSON answer into its business response. */
interface IRemoteDataTransformer<BizResponse> {
    fun transform(request: DoloresRequest<*>?, json: JSONObject?, type: Type?): DoloresResponse<BizResponse>?
}
