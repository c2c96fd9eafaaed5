/*
 * Attaches GuaranteeFragment to a bare FragmentActivity and waits until the shared
 * GlobalConfigManager.config is filled. It then checks which guarantee was picked for the current
 * language, and the page title. The wait idles the main looper in a bounded loop, so the config
 * load and any view work it posts both get to run.
 */
package com.jalrilin.android.home

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.BackendRule
import com.jalrilin.android.home.manager.GlobalConfigManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GuaranteeFragmentTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun theGuaranteePageLoadsTheSiteConfigAndPicksTheCurrentLanguage() {
        // Cleared first so the wait below ends only on a config loaded after this page starts; a
        // config left by an earlier test would end it at once.
        GlobalConfigManager.config = null
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = GuaranteeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        // If 20 s pass without a config, the !! below throws rather than an assertion failing.
        val deadline = System.currentTimeMillis() + 20_000
        while (GlobalConfigManager.config == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(backend.server.baseUrl() + "img/guarantee/en_US.png",
            GlobalConfigManager.config!!.getGuaranteeByCurrentLanguage()!!.guaranteeUrl!!.h5DetailUrl)
        val title = page.requireView().findViewById<TextView>(com.garsavan.uikit.R.id.tvTitle)
        assertEquals("Platform guarantee", title.text.toString())
    }
}
