/*
 * Routes outcomes to one replaceable delegate; every commit call does nothing while the delegate
 * is null.
 */
package com.alibaba.pictures.dolores.monitor

/** Reports request outcomes to the app's [IDoloresMonitorDelegate]; without one, nothing is reported. */
object DoloresMonitor {
    /**
     * Volatile, so a delegate set on one thread is seen by commits made on other threads.
     */
    @Volatile
    private var delegate: IDoloresMonitorDelegate? = null

    fun setMonitorDelegate(delegate: IDoloresMonitorDelegate?) {
        this.delegate = delegate
    }

    fun commitMtopSuccess(apiName: String, apiVersion: String, extra: String) {
        delegate?.commitSuccess(apiName, apiVersion, extra)
    }

    /** The answer could not be read into its business response. */
    fun commitMtopJsonFailure(apiName: String?, apiVersion: String?, errorCode: String, errorMessage: String) {
        // Fills gaps before reporting: (null, null, "", m) reaches the delegate as unKnown,
        // unKnown, PARSE_ERROR, m.
        delegate?.commitFailure(apiName ?: "unKnown", apiVersion ?: "unKnown", errorCode.ifEmpty { "PARSE_ERROR" }, errorMessage)
    }

    fun commitMtopResponseError(apiName: String, apiVersion: String, retCode: String, retMessage: String, mappingCode: String, extra: String) {
        delegate?.commitFailure(apiName, apiVersion, retCode, retMessage)
    }
}
