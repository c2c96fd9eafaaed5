/*
 * The exception's message is errorMessage; both business fields keep the raw values, and either
 * may be null.
 */
package com.garsavan.network

/** A request the server answered with a business failure: its code and (localized) message. */
class DoloresResponseFailException(errorCode: String?, errorMessage: String?) : Exception(errorMessage) {
    val bizReturnCode: String? = errorCode
    val bizReturnMessage: String? = errorMessage
}
