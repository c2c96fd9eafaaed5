package com.jalrilin.android.profile.account

import backend.BackendServer
import com.alibaba.pictures.dolores.DoloresBusiness
import com.garsavan.common.account.UserInfo
import com.garsavan.common.network.config.NetConfig
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class EmailLoginTest {
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer.start(0, Paths.get("stubs/backend/data"))
        System.setProperty(NetConfig.API_HOST_SETTING, backend.baseUrl())
        // DoloresStartUp does this once it joins the start; it waits for its signing and UI parts.
        DoloresBusiness.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopBackend() {
        System.setProperty(NetConfig.API_HOST_SETTING, "http://127.0.0.1:18789/")
        backend.stop()
    }

    /** Logs in off the main thread, as the app does, and pumps the main looper that the answer is posted to. */
    private fun login(email: String, password: String): Pair<UserInfo?, String?> {
        var answer: Pair<UserInfo?, String?>? = null
        CoroutineScope(Dispatchers.IO).launch {
            AccountImpl().requestLogin(mapOf("email" to email, "password" to password), { answer = it to null }, { answer = null to it })
        }
        val deadline = System.currentTimeMillis() + 10_000
        while (answer == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return answer!!
    }

    @Test
    fun aKnownAccountGetsItsUserWithTheSessionTheServerIssued() {
        val (user, error) = login("lin@jalrilin.test", "open-sesame-42")
        assertNull(error)
        assertEquals(listOf("mix-1001", "Lin"), listOf(user!!.mixId, user.nick))
        assertTrue("sid comes from the response header: ${user.sid}", !user.sid.isNullOrEmpty())
    }

    @Test
    fun aWrongPasswordGetsTheServersErrorAndNoUser() {
        val (user, error) = login("lin@jalrilin.test", "guess")
        assertNull(user)
        assertTrue(error!!, error.contains("\"code\":\"1001\""))
        assertEquals(null to null, login("", "x"))
    }
}
