/*
 * Runs two SDK classes kept in the tree the way their SDKs call them. TBSender.reportWhitePage
 * gets a Stage, and its report is read back from the BizError log through ShadowLog.
 * BetaExperimentDataV4EventListener gets a beta-experiment event, and the result is read from
 * ABContext's decision service. ABContext and Global are shared singletons, so each test sets what
 * it needs before calling.
 */
package com.taobao.monitor.terminator

import com.alibaba.ut.abtest.event.Event
import com.alibaba.ut.abtest.event.EventTextData
import com.alibaba.ut.abtest.event.internal.BetaExperimentDataV4EventListener
import com.alibaba.ut.abtest.internal.ABContext
import com.taobao.monitor.terminator.common.Global
import com.taobao.monitor.terminator.impl.Stage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** The SDK classes the tree holds a copy of, run as their SDKs call them. */
@RunWith(RobolectricTestRunner::class)
class CopiedSdkClassesTest {
    @Test
    fun aWhitePageWithNetworkErrorsIsReportedAsOne() {
        Global.instance().context = RuntimeEnvironment.getApplication()
        TBSender().reportWhitePage(Stage().apply {
            pageType = "NATIVE"
            pageName = "Detail"
            pageUrl = "jalrilin://native/item/detail?id=7"
            errors = listOf("timeout:3")
            networkErrors = listOf("-1009")
        })
        val report = ShadowLog.getLogsForTag("BizError").single().msg
        assertTrue(report, report.startsWith("EVENT_NETWORK_WHITE_PAGE_ERROR CONTENT"))
        // The Stage's error timeout:3 is expected as timeout=3, and its one network error as
        // NetworkError=[,-1009] with the leading comma.
        assertTrue(report, report.contains("arg1=Detail_item arg2=WeakNet=false,timeout=3,NetworkError=[,-1009]"))
    }

    @Test
    fun betaExperimentDataKeepsTheGroupsForThisDeviceOnceBySignature() {
        ABContext.getInstance().deviceId = "device-42"
        val listener = BetaExperimentDataV4EventListener()
        // Group 1 lists device-42 among its comma-separated ids and group 2 lists only device-9,
        // so only group 1 should be kept.
        val data = """{"sign":"s1","groups":[{"id":1,"betaDevices":[{"type":1,"data":"device-42,device-7"}]},
            {"id":2,"betaDevices":[{"type":1,"data":"device-9"}]}]}"""
        listener.onEvent(Event(EventTextData(data)))
        assertEquals(listOf(1L), ABContext.getInstance().decisionService.betaExperimentGroups.map { it.id })

        // After clearing, the same data with sign s1 again leaves no groups, so a signature
        // already seen is skipped.
        ABContext.getInstance().decisionService.setBetaExperimentGroups(null)
        listener.onEvent(Event(EventTextData(data)))
        assertEquals(0, ABContext.getInstance().decisionService.betaExperimentGroupCount)
    }
}
