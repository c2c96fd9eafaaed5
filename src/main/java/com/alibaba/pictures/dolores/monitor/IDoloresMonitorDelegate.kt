/*
 * Receives outcomes per API name and version: successes with extra text, failures with a code and
 * message.
 */
package com.alibaba.pictures.dolores.monitor

/** Where request outcomes are reported. */
interface IDoloresMonitorDelegate {
    fun commitSuccess(apiName: String, apiVersion: String, extra: String)

    fun commitFailure(apiName: String, apiVersion: String, errorCode: String, errorMessage: String)
}
