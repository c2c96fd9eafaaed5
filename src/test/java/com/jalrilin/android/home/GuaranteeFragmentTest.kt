package com.jalrilin.android.home

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.garsavan.common.account.IMSAccount
import com.garsavan.common.network.config.NetConfig
import com.jalrilin.android.home.manager.GlobalConfigManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class GuaranteeFragmentTest {
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer.start(0, Paths.get("stubs/backend/data"))
        System.setProperty(NetConfig.API_HOST_SETTING, backend.baseUrl())
        IMSAccount.getCsrInfo().update(0, "")
    }

    @After
    fun stopBackend() {
        System.setProperty(NetConfig.API_HOST_SETTING, "http://127.0.0.1:18789/")
        backend.stop()
    }

    @Test
    fun theGuaranteePageLoadsTheSiteConfigAndPicksTheCurrentLanguage() {
        GlobalConfigManager.config = null
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = GuaranteeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        val deadline = System.currentTimeMillis() + 20_000
        while (GlobalConfigManager.config == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("https://img.jalrilin.test/guarantee/en_US.png",
            GlobalConfigManager.config!!.getGuaranteeByCurrentLanguage()!!.guaranteeUrl!!.h5DetailUrl)
        val title = page.requireView().findViewById<TextView>(com.garsavan.uikit.R.id.tvTitle)
        assertEquals("Platform guarantee", title.text.toString())
    }
}
