/*
 * Forwards request outcomes to AppMonitor alarms.
 */
package com.garsavan.common.network.delegate

import com.alibaba.mtl.appmonitor.AppMonitor
import com.alibaba.pictures.dolores.monitor.IDoloresMonitorDelegate

/** Request outcomes as AppMonitor alarms (module "dolores", one point per API). */
class HKTMonitorDelegate : IDoloresMonitorDelegate {
    override fun commitSuccess(apiName: String, apiVersion: String, extra: String) {
        // Success keeps only the API name, dropping apiVersion and extra; failure passes version,
        // code and message along.
        AppMonitor.Alarm.commitSuccess("dolores", apiName)
    }

    override fun commitFailure(apiName: String, apiVersion: String, errorCode: String, errorMessage: String) {
        AppMonitor.Alarm.commitFail("dolores", apiName, apiVersion, errorCode, errorMessage)
    }
}
