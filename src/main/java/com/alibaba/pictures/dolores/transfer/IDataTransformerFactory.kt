/*
 * Must return a transformer for any request, including null, because the return type is non-null.
 */
package com.alibaba.pictures.dolores.transfer

import com.alibaba.pictures.dolores.request.DoloresRequest

/** Picks the transformer for a request. */
interface IDataTransformerFactory {
    fun createDataTransformer(request: DoloresRequest<*>?): IRemoteDataTransformer<*>
}
