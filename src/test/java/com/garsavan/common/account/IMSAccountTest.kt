/*
 * Checks the account store. A saved user is written to a shared preferences file and read back
 * field by field, clearing leaves an empty user, and login events fan out to the registered
 * listeners.
 */
package com.garsavan.common.account

import android.app.QueuedWork
import com.garsavan.common.listener.ILoginStateChangeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class IMSAccountTest {
    @Test
    fun savedUserIsKeptOnDiskAndClearedToEmpty() {
        IMSAccount.saveUserInfo(UserInfo.createEmpty().apply { mixId = "m-42"; nick = "Lin"; sid = "s-1" })
        // Waits for pending shared preferences disk writes, so the XML file exists before it is
        // read.
        QueuedWork.waitToFinish()

        // Reads the preferences file itself, to prove the user reached disk and not just memory.
        val stored = File(RuntimeEnvironment.getApplication().dataDir, "shared_prefs/img_stg_local_kv_data.xml").readText()
        assertTrue(stored, stored.contains("m-42"))
        val loaded = IMSAccount.loadUserInfo()
        assertEquals(listOf("m-42", "Lin", "s-1"), listOf(loaded.mixId, loaded.nick, loaded.sid))

        IMSAccount.clearAccount()
        // After clearing, loading gives an empty mixId rather than null.
        assertEquals("", IMSAccount.loadUserInfo().mixId)
    }

    @Test
    fun loginStateReachesEachListenerUntilRemoved() {
        val heard = mutableListOf<String>()
        val listener = object : ILoginStateChangeAdapter() {
            override fun onLoginSuccess() { heard += "success" }
            override fun onLogout() { heard += "logout" }
        }
        IMSAccount.addLoginStateListener(listener)
        // The same listener is added twice, yet heard gets a single success, so duplicates are not
        // notified twice.
        IMSAccount.addLoginStateListener(listener)
        IMSAccount.notifyLoginState().onLoginSuccess()
        // onLoginFail is not overridden, so it adds nothing. The logout after removal is not
        // heard.
        IMSAccount.notifyLoginState().onLoginFail()
        IMSAccount.removeLoginStateListener(listener)
        IMSAccount.notifyLoginState().onLogout()
        assertEquals(listOf("success"), heard)
    }
}
