/*
 * Checks that requests are recorded in MTopInfoListActivity.RECORDS only once the app is flagged
 * debuggable and DebugStartUp.initDebug has run. A helper sends the site-config request and waits
 * for it, so each phase inspects the shared record list after a real request. The list is static,
 * so it is cleared before the first phase.
 */
package com.jalrilin.android.startup

import android.content.pm.ApplicationInfo
import android.os.Looper
import backend.BackendRule
import com.alibaba.pictures.dolores.Dolores
import com.cydevex.popcorn.activity.MTopInfoListActivity
import com.garsavan.network.DoloresRequestConfig
import com.garsavan.network.awaitOriginResult
import com.jalrilin.android.home.request.GlobalConfigRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The debug start: the popcorn tool records the app's requests in a debug build, and nothing in a release one. */
@RunWith(RobolectricTestRunner::class)
class DebugStartUpTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Sends a GET GlobalConfigRequest on the IO dispatcher and waits up to 20 s, idling the main
     * looper so work the request posts there can run; runCatching drops any failure, since only
     * the recording is checked.
     */
    private fun siteConfig() {
        var done = false
        CoroutineScope(Dispatchers.IO).launch {
            runCatching { Dolores.with(GlobalConfigRequest()).setRequestConfig(DoloresRequestConfig().apply { isGet = true }).awaitOriginResult() }
            done = true
        }
        val deadline = System.currentTimeMillis() + 20_000
        while (!done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun inADebugBuildThePopcornToolRecordsEachAnswerAndInAReleaseBuildNothing() {
        val app = RuntimeEnvironment.getApplication()
        MTopInfoListActivity.RECORDS.clear()
        siteConfig()
        assertEquals(0, MTopInfoListActivity.RECORDS.size)

        // The flag is ORed in so the application's other flags stay, and it is set before
        // initDebug runs.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        DebugStartUp().initDebug(app)
        siteConfig()
        // requests the app start left in flight may be recorded beside it
        val record = MTopInfoListActivity.RECORDS.single { it.url!!.endsWith("api/jalrilin/site/config") }
        // The stored response must hold the config's guarantees, so the body is recorded and not
        // just the url.
        assertTrue(record.response!!.contains("guarantees"))
    }
}
