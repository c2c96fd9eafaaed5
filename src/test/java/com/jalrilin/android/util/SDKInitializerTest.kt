/*
 * Checks what the app start leaves in RichText and VideoPlayerProvider, and that SDKInitializer's
 * two phases alone make the network usable. The first test runs under the manifest's own
 * application. The second swaps in a plain Application, calls initPhase1 and then
 * initPhase2_Network, and sends a site-config request. It waits for the answer by idling the main
 * looper for up to 20 s.
 */
package com.jalrilin.android.util

import android.app.Application
import android.os.Looper
import backend.BackendRule
import com.alibaba.pictures.dolores.Dolores
import com.alibaba.pictures.richtext.init.RichText
import com.alibaba.pictures.videobase.provider.VideoPlayerProvider
import com.garsavan.network.DoloresRequestConfig
import com.garsavan.network.awaitOriginResult
import com.jalrilin.android.home.request.GlobalConfigRequest
import com.jalrilin.android.startup.VideoPlayerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rich text and video set up by the app start, and the two-phase initializer on an application of its own. */
@RunWith(RobolectricTestRunner::class)
class SDKInitializerTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun theAppStartGivesTheRichTextItsConfigurationAndTheVideoProviderItsFactory() {
        // Without @Config, Robolectric creates the manifest's application, so these values come
        // from its start and not from this test.
        assertNotNull(RichText.richConfigure)
        assertNotNull(VideoPlayerProvider.instance.factory)
    }

    @Test
    @Config(application = Application::class)
    fun bothPhasesOnAPlainApplicationLeaveTheNetworkReady() {
        val app = RuntimeEnvironment.getApplication()
        SDKInitializer.initPhase1(app)
        SDKInitializer.initPhase2_Network(app)
        assertTrue(VideoPlayerProvider.instance.factory is VideoPlayerFactory)

        // Stays null until the request finishes; runCatching lets a failure end the wait too, and
        // getOrThrow below rethrows it with its own exception.
        var answer: Result<Any?>? = null
        CoroutineScope(Dispatchers.IO).launch {
            answer = runCatching {
                Dolores.with(GlobalConfigRequest()).setRequestConfig(DoloresRequestConfig().apply { isGet = true }).awaitOriginResult()
            }
        }
        val deadline = System.currentTimeMillis() + 20_000
        while (answer == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val config = answer!!.getOrThrow() as JSONObject
        // The config is expected to carry three guarantees under data.
        assertEquals(3, config.getJSONObject("data").getJSONArray("guarantees").length())
    }
}
