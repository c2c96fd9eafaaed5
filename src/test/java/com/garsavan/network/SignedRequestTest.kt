/*
 * Exercises the app's signed network stack end to end against the server that BackendRule runs. It
 * covers login through the account service, requests carrying the session and xsrf token, GET
 * parsing, business errors, paging, session expiry, server time sync, the startup cookie and the
 * signing factors. Work runs on Dispatchers.IO through await while the test thread pumps the
 * Robolectric main looper, so callbacks and token fetches that land on the main thread still run.
 * Several tests change process-wide state, such as IMSAccount, system properties and log switches,
 * and restore it in finally blocks.
 */
package com.garsavan.network

import android.os.Looper
import android.util.Log
import com.alibaba.pictures.dolores.DoloresBusiness
import com.alibaba.pictures.dolores.log.logE
import com.garsavan.common.config.SiteConfigManager
import kotlinx.coroutines.CoroutineStart
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowLog
import android.webkit.CookieManager
import backend.BackendRule
import com.alibaba.pictures.dolores.Dolores
import com.garsavan.basic.utils.blankj.SPUtils
import androidx.navigation.NavController
import com.garsavan.basic.nav.ImsNav
import com.garsavan.common.account.IMSAccount
import com.garsavan.common.security.SecurityGuardComUtils
import com.garsavan.common.account.UserInfo
import com.garsavan.common.manager.ServerTimeManager
import com.garsavan.common.network.config.NetConfig
import com.jalrilin.android.home.request.HomeRecommendRequest
import com.jalrilin.android.home.request.IpCurrencyRequest
import com.jalrilin.android.message.request.MessageUnreadCountRequest
import com.jalrilin.android.profile.account.AccountImpl
import com.jalrilin.android.profile.account.EmailLoginRequest
import com.jalrilin.android.startup.CsrTokenStartUp
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignedRequestTest {
    /**
     * The rule gives each test a running backend; its server's base URL is what the time-sync test
     * points the API host back to.
     */
    @get:Rule
    val backend = BackendRule()

    /** Runs [block] off the main thread, as the app does, pumping the main looper until it answers. */
    private fun <T> await(block: suspend () -> T): T {
        // null means not answered yet. runCatching keeps a thrown exception, so getOrThrow
        // rethrows it on the test thread instead of losing it on the IO thread.
        var answer: Result<T>? = null
        CoroutineScope(Dispatchers.IO).launch { answer = runCatching { block() } }
        val deadline = System.currentTimeMillis() + 20_000
        // Polls for up to 20 s, idling the main looper each round so work the request posts there
        // runs; with 10 ms sleeps that is at most about 2000 rounds.
        while (answer == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If the deadline passes with no answer, the !! throws and the test fails.
        return answer!!.getOrThrow()
    }

    /** Logs in through the app's account service: the user, or the error text it hands back. */
    private fun login(email: String, password: String): Pair<UserInfo?, String?> {
        var answer: Pair<UserInfo?, String?>? = null
        // requestLogin answers through one of two callbacks, and the pair records which one fired.
        // The !! below fails if neither has fired by the time await returns.
        await { AccountImpl().requestLogin(mapOf("email" to email, "password" to password), { answer = it to null }, { answer = null to it }) }
        return answer!!
    }

    private fun unreadCount(): JSONObject =
        await { Dolores.with(MessageUnreadCountRequest()).asPostRequest().awaitOriginResult() as JSONObject }

    @Test
    fun aKnownAccountGetsItsUserWithTheSessionTheServerIssuedAndAWrongPasswordTheServersError() {
        val (user, error) = login("lin@jalrilin.test", "open-sesame-42")
        assertNull(error)
        assertEquals(listOf("mix-1001", "Lin"), listOf(user!!.mixId, user.nick))
        // The sid value is not fixed, so only its presence is checked.
        assertTrue("sid comes from the response header: ${user.sid}", !user.sid.isNullOrEmpty())

        val (noUser, serverError) = login("lin@jalrilin.test", "guess")
        assertNull(noUser)
        // The error text is the server's JSON body, so the check looks for the code field exactly
        // as serialized.
        assertTrue(serverError!!, serverError.contains("\"code\":\"1001\""))
        // An empty email produces a pair of two nulls, whichever callback answers.
        assertEquals(null to null, login("", "x"))
    }

    @Test
    fun aSignedInUsersRequestCarriesItsSessionAndTheFetchedXsrfToken() {
        // Saving the logged-in user makes later requests carry its session.
        IMSAccount.saveUserInfo(login("lin@jalrilin.test", "open-sesame-42").first!!)

        val answer = unreadCount()
        assertEquals(answer.toString(), 3, answer.getJSONObject("data").getInt("count"))
        // The request also leaves a fetched xsrf token in IMSAccount's csr info.
        assertTrue(IMSAccount.getCsrInfo().xsrfToken.isNotEmpty())
    }

    @Test
    fun aGetComesBackParsedAndABusinessErrorCarriesItsLocalizedText() {
        val currency = await {
            // isGet switches the request to GET. awaitOrNull returns the parsed model or null, and
            // the !! below turns null into a failure.
            Dolores.with(IpCurrencyRequest()).setRequestConfig(DoloresRequestConfig().apply { isGet = true }).awaitOrNull()
        }
        assertEquals("HKD", currency!!.currency!!.code)

        // runCatching catches what await rethrows. If nothing is thrown, or another exception type
        // is, the cast fails instead.
        val failure = runCatching {
            await {
                Dolores.with(EmailLoginRequest().apply { email = "lin@jalrilin.test"; password = "guess" })
                    .asPostRequest().awaitWithXsrfRetry()
            }
        }.exceptionOrNull() as DoloresResponseFailException
        assertEquals("1001", failure.bizReturnCode)
        // The message is the localized text for code 1001, not the raw server body.
        assertEquals("The email or password is not right", failure.bizReturnMessage)
    }

    /** A login whose fields are private properties of the request. */
    class PrivateLoginRequest(private val email: String, private val password: String) : DoloresBasicRequest<JSONObject>() {
        override fun getApiPath() = "api/jalrilin/emailLogin"
    }

    @Test
    fun aPostCarriesTheRequestsPrivateProperties() {
        val answer = await { Dolores.with(PrivateLoginRequest("lin@jalrilin.test", "open-sesame-42")).asPostRequest().awaitOriginResult() as JSONObject }
        // A mixId in the answer shows the server received the right credentials.
        assertEquals(answer.toString(), "mix-1001", answer.getJSONObject("data").getString("mixId"))
    }

    @Test
    fun aTokenRequestWhoseCallerIsCancelledStopsTheCaller() {
        IMSAccount.saveUserInfo(login("lin@jalrilin.test", "open-sesame-42").first!!)
        try {
            var reached = false
            // UNDISPATCHED runs the coroutine at once on the calling thread up to its first
            // suspension inside getCustomerServiceUrlAsync, so the cancel below reaches it while
            // it is suspended.
            val job = CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) {
                SiteConfigManager().getCustomerServiceUrlAsync()
                reached = true
            }
            // Cancelling while the token request is pending must stop the coroutine before the
            // line that sets reached.
            job.cancel()
            val deadline = System.currentTimeMillis() + 20_000
            // The main looper is idled until the job finishes cancelling, for at most 20 s.
            while (!job.isCompleted && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertFalse(reached)
        } finally {
            // The account is cleared even on failure, so later tests start signed out.
            IMSAccount.clearAccount()
        }
    }

    @Test
    fun doloresErrorsAreLoggedAtErrorLevelUnderTheirOwnTag() {
        // The current logger is read first so the log flag can afterwards be set back to whether a
        // logger existed.
        val logger = DoloresBusiness.instance().getLogger()
        DoloresBusiness.setLogEnable(true)
        try {
            ShadowLog.clear()
            logE("Kernel", Exception("boom"))
            logE("Kernel", "api/x", "refused")
            // Both overloads log at ERROR under the tag prefixed with Dolores:. The three-argument
            // form joins the api name and the message as apiName:<api>,<message>.
            assertEquals(listOf(Log.ERROR to "boom", Log.ERROR to "apiName:api/x,refused"),
                ShadowLog.getLogsForTag("Dolores:Kernel").map { it.type to it.msg })
        } finally {
            DoloresBusiness.setLogEnable(logger != null)
        }
    }

    @Test
    fun recommendationsComePagedUntilTheLastPage() {
        // page fails through the !! if a page answers null.
        fun page(no: Int) = await {
            Dolores.with(HomeRecommendRequest().apply { pageNo = no; pageSize = 10 }).asPostRequest().awaitOrNull()
        }!!
        val first = page(1)
        val last = page(3)
        // With pageSize 10, page 1 is full and page 3 holds only 3 items, and only page 3 reports
        // hasNext false.
        assertEquals(listOf(10, 3), listOf(first.list!!.size, last.list!!.size))
        assertEquals(listOf(true, false), listOf(first.hasNext, last.hasNext))
        assertEquals(223L, last.list!!.last().id)
    }

    @Test
    fun anExpiredSessionIsAnsweredWith1005AndClearsTheAccount() {
        // A session id the server does not accept is saved directly, without logging in.
        IMSAccount.saveUserInfo(UserInfo.createEmpty().apply { mixId = "mix-1001"; nick = "Lin"; sid = "expired" })

        // 1005 comes back in the body's code field, and receiving it clears the stored user, so
        // mixId reads empty.
        assertEquals("1005", unreadCount().getString("code"))
        assertEquals("", IMSAccount.loadUserInfo().mixId)
    }

    @Test
    fun serverTimeSyncRetriesARefusedTryAndStoresTheDelta() {
        // The sync state is held in private static fields reached by reflection, which is why
        // get(null) and setLong(null, …) work.
        fun state(name: String) = ServerTimeManager::class.java.getDeclaredField(name).apply { isAccessible = true }
        val syncing = state("syncing").get(null) as AtomicBoolean
        val retries = state("retryCount").get(null) as AtomicInteger
        // This app start's sync ends; one that an earlier test left waiting on its main looper (which Robolectric
        // drops between tests) never does, so it and the 4 s cooldown are cleared.
        await { withTimeoutOrNull(3_000) { while (syncing.get()) delay(20) } }
        syncing.set(false)
        // Zeroing the last sync time lifts the cooldown, so resetSyncServerTime starts a sync
        // immediately.
        state("lastSyncTimeMillis").setLong(null, 0L)
        val prefs = SPUtils.getInstance("").sp
        // Removing the stored delta lets the last wait detect the new write; commit writes
        // synchronously, so the removal is done before the sync starts.
        prefs.edit().remove("server_time_delta_millis").commit()

        // Port 1 refuses connections, so the first try fails and increments retryCount.
        System.setProperty(NetConfig.API_HOST_SETTING, "http://127.0.0.1:1/") // refused
        ServerTimeManager.resetSyncServerTime()
        await { while (retries.get() == 0) delay(10) }
        // Pointing the host back at the backend lets the retry succeed and store a delta.
        System.setProperty(NetConfig.API_HOST_SETTING, backend.server.baseUrl())
        await { while (!prefs.contains("server_time_delta_millis")) delay(20) }

        assertEquals(0L, prefs.getLong("server_time_delta_millis", -1)) // the stand-in's clock is this machine's
    }

    @Test
    fun theCsrStartupSetsTheLanguageCookieForTheApiHostAndFetchesAToken() {
        // initCsrToken runs on a worker thread while the loop below idles the main looper, where
        // the token request ends.
        val worker = Thread { CsrTokenStartUp().initCsrToken(RuntimeEnvironment.getApplication()) }.apply { start() }
        // a token request the header provider starts on the main thread ends there too
        val deadline = System.currentTimeMillis() + 20_000
        // The wait ends only once the worker has finished and a token is present, or after 20 s.
        while ((worker.isAlive || IMSAccount.getCsrInfo().xsrfToken.isEmpty()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // the cookie is Secure: it is sent to the API host over https
        val cookie = CookieManager.getInstance().getCookie("https://" + NetConfig.getDefaultConfig().buildBasicHost() + "/")
        assertTrue(cookie, cookie.contains("maiseat_ncLanguage=en"))
        assertTrue(IMSAccount.getCsrInfo().xsrfToken.isNotEmpty())
    }

    @Test
    fun onceTheMainNavigationIsUpRequestsAreSignedWithTheAppsOwnFactors() {
        // MainActivity hands its controller to ImsNav; the app's network strategy is found through its context
        ImsNav.navController = NavController(RuntimeEnvironment.getApplication())
        try {
            // Factors for a POST of an empty JSON object to api/x on the API host.
            val factors = SecurityGuardComUtils.getSecurityFactorsImpl(NetConfig.getDefaultConfig().buildBasicUrl() + "api/x", "{}", "POST", false)
            assertEquals("6.3", factors["x-pv"])
            // The sign is checked by its length only: 32 characters.
            assertEquals(32, factors["sign"]!!.length)
            // the app's own factors, beyond the shared ones
            assertEquals("ANDROID", factors["osType"])
            assertEquals("HKD", factors["currency"])
        } finally {
            ImsNav.navController = null
        }
    }
}
