/*
 * Checks the tracking layer under Robolectric by driving the report managers, TraceManager,
 * ApiPerformanceReporter and a reflective proxy facade, then reading what reached the log through
 * ShadowLog. Most tests inspect messages under the tag UT; the timing test reads the tag
 * AppMonitor. Each test therefore depends on the log being emptied first. The proxy test collects
 * reports in a queue in the companion object, so the test can wait on it with a timeout whichever
 * thread the report comes from.
 */
package com.garsavan.tracker

import com.garsavan.alarm.network.ApiPerformanceReporter
import com.garsavan.datas.reporter.IReporter
import com.garsavan.datas.reporter.ReporterInvocationHandler
import com.garsavan.datas.reporter.param.Param
import com.garsavan.datas.reporter.param.Parameter
import com.garsavan.datas.reporter.param.Reporter
import com.garsavan.trace.TraceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TrackingTest {
    /**
     * Returns only the message texts, in the order ShadowLog recorded them; the tests destructure
     * or index this list, so that order matters.
     */
    private fun logged(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    /**
     * Empties the log before each test so that only this test's messages are read.
     */
    @Before
    fun clearLog() = ShadowLog.clear()

    @Test
    fun clicksAndExposuresReachUtWithTheirSpm() {
        // One click with an spm argument, one exposure without arguments, then a page shown and
        // hidden; three sends are expected in that order.
        TrackerReportManager.reportClick("home", "/veriapp.home.banner_ditem", mapOf("spm" to "veriapp.home.banner.1"))
        TrackerReportManager.reportEvent("home", "/veriapp.home.hotshow_dall", null)
        val page = Any()
        // A bare Any is the page key; the page hit is expected as the third send.
        PageTrackerReportManager.getReport()!!.pageAppearDonotSkip(page)
        PageTrackerReportManager.getReport()!!.pageDisAppear(page)

        // Destructuring needs at least three send messages: a missing one throws before any
        // assertion, and an extra one is ignored.
        val (click, exposure, pageHit) = logged("UT").filter { it.startsWith("send") }
        assertTrue(click, click.contains("_event=2101") && click.contains("spm-cnt=veriapp.home") && click.contains("_arg1=/veriapp.home.banner_ditem"))
        assertTrue(exposure, exposure.contains("_event=2201") && exposure.contains("spm-cnt=veriapp.home"))
        // The click's spm value must come back as spm-url in the following page hit.
        assertTrue("the click's spm reaches the next page: $pageHit", pageHit.contains("_event=2001") && pageHit.contains("spm-url=veriapp.home.banner.1"))
    }

    @Test
    fun pagesAppearAndDisappearInPairsUnlessSkipped() {
        // The skipped page is marked before it appears, so neither of its calls should log. The
        // shown page disappears twice, and only one disappearance may be logged.
        val report = PageTrackerReportManager.getReport()!!
        val skipped = Any()
        report.skipPage(skipped)
        report.pageAppear(skipped)
        report.pageDisAppear(skipped)
        val shown = Any()
        report.pageAppear(shown)
        // Properties set between appear and disappear change the logged name: the appearance logs
        // the key's simple class name, Object, and the disappearance logs home.
        report.updatePageProperties(shown, mapOf("pageName" to "home"))
        report.pageDisAppear(shown)
        report.pageDisAppear(shown)

        assertEquals(listOf("pageAppear Object", "pageDisAppear home"), logged("UT").filter { it.startsWith("page") })
    }

    @Test
    fun aTraceCountsItsActionsAndIsSentOnceEnded() {
        // Only records under a begun trace count: the two pay records give 2, and the record for
        // other is dropped because no trace other was begun.
        TraceManager.beginTrace("pay")
        TraceManager.record("pay", "open", mapOf("id" to 1))
        TraceManager.record("pay", "confirm", null)
        TraceManager.record("other", "ignored", null)
        assertEquals(2, TraceManager.getTraceCount("pay"))
        // Ending sends the trace once with its session id and stops tracing. The cancelled refund
        // trace sends nothing when ended afterwards, so exactly one send is expected.
        TraceManager.endTrace("pay", "session-9")
        assertFalse(TraceManager.isTracing("pay"))
        TraceManager.beginTrace("refund")
        TraceManager.cancelTrace("refund")
        TraceManager.endTrace("refund", null)

        val sent = logged("UT").filter { it.startsWith("send") }
        assertEquals(1, sent.size)
        assertTrue(sent[0], sent[0].contains("_arg1=trace") && sent[0].contains("session-9") && sent[0].contains("confirm"))
    }

    @Test
    fun onlyCoreApisAreTimedIntoAppMonitor() {
        // A full URL with host and query string still matches a known path, while a path outside
        // the known set does not.
        assertTrue(ApiPerformanceReporter.isKnownApiPath("https://rest.app/api/maiseat/in-guide/home?x=1"))
        assertFalse(ApiPerformanceReporter.isKnownApiPath("api/jalrilin/guide/home"))
        // Normalising strips the scheme and host, leaving api/maiseat/in-guide/home.
        assertEquals("api/maiseat/in-guide/home", ApiPerformanceReporter.normalizeApiName("https://rest.app/api/maiseat/in-guide/home"))
        // The duration is logged as a double measure, 120 becoming duration=120.0, with the API
        // name as the dimension.
        ApiPerformanceReporter.reportApiPerformance(120, "api/maiseat/in-guide/home")
        assertTrue(logged("AppMonitor").any { it.startsWith("stat maiseat_api_perf/api_performance {api=api/maiseat/in-guide/home} {duration=120.0}") })
    }

    interface Facade {
        @Reporter(RecordingReporter::class)
        fun seatChosen(@Param("show") show: String, count: Int)
    }

    /**
     * Has no state of its own; it adds each report to the shared companion queue so the test can
     * see it from any thread.
     */
    class RecordingReporter : IReporter {
        override fun report(parameter: Parameter) { reports.add(parameter) }
    }

    @Test
    fun aProxiedFacadeCallIsParsedAndReportedOffTheCallersThread() {
        val facade = Proxy.newProxyInstance(Facade::class.java.classLoader, arrayOf(Facade::class.java), ReporterInvocationHandler()) as Facade
        facade.seatChosen("show-7", 2)
        // toString is an Object method, not a facade method, so it must produce no report; the
        // empty poll below checks that.
        facade.toString()

        // Waits up to five seconds because the report arrives asynchronously; a timeout gives
        // null, and the !! then throws.
        val report = reports.poll(5, TimeUnit.SECONDS)!!
        // show takes its @Param name, while the unannotated count, at index 1, is named arg1.
        assertEquals(Parameter(RecordingReporter::class, "seatChosen", mapOf("show" to "show-7", "arg1" to 2)), report)
        assertEquals(null, reports.poll(300, TimeUnit.MILLISECONDS))
    }

    companion object {
        /**
         * Shared by all tests and never cleared; only the proxy test fills it.
         */
        val reports = LinkedBlockingQueue<Parameter>()
    }
}
