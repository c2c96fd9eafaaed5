/*
 * Registered through AutoService as an ITrackerBizInterface provider, it always answers getSpmA
 * with one fixed string.
 */
package com.jalrilin.android.tracker

import com.google.auto.service.AutoService
import com.garsavan.tracker.contract.ITrackerBizInterface

/**
 * 页面跟踪信息默认实现
 */
@AutoService(ITrackerBizInterface::class) class VtTrackerBizImpl : ITrackerBizInterface {
    override fun getSpmA(): String {
        return "veriapp"
    }
}
