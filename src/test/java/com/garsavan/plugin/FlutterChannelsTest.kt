/*
 * Drives the Flutter method and message channels that app start registers, sending calls through
 * the FlutterBoost engine's binary messenger as Dart would and checking their answers and side
 * effects. call, ask and sendRequest are the three ways in. call blocks, pumping the main looper
 * until any answer arrives; ask returns at once with a function that reads the answer so far;
 * sendRequest encodes its arguments with the network channel's codec. Side effects are read from
 * Robolectric shadows (started activities, toasts, logs, permissions) and from app state such as
 * TraceManager, IMSAccount and HKTLocalStorageDataStore. Tests that change shared state restore it
 * in finally blocks.
 */
package com.garsavan.plugin

import android.os.Looper
import java.io.File
import com.jalrilin.android.ui.MainActivity
import android.net.Uri
import android.content.Intent
import android.app.Activity
import android.content.ClipData
import android.content.pm.PackageManager
import android.view.ViewGroup
import java.time.Duration
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import backend.BackendRule
import com.garsavan.common.account.IMSAccount
import com.garsavan.common.h5windvane.inject.data.HKTLocalStorageDataStore
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.flutter.FlutterEventForwarder
import com.garsavan.flutter.ImsFlutter
import com.garsavan.trace.TraceManager
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentsClient
import com.idlefish.flutterboost.FlutterBoost
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import java.net.URL
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowServiceManager
import com.google.firebase.provider.FirebaseInitProvider
import com.garsavan.plugin.request.HKTNetworkChannel
import com.garsavan.plugin.request.MethodType
import com.garsavan.plugin.request.RequestOption
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Calls from Dart, as the engine delivers them on the channels the app start registered. */
@RunWith(RobolectricTestRunner::class)
class FlutterChannelsTest {
    /**
     * Each test gets a running backend for the channels that make network requests.
     */
    @get:Rule
    val backend = BackendRule()

    /** The thread the latest call was answered on. */
    private var answeredOn: Thread? = null

    /** What a call answered, waiting for a later answer: its value, an error code, or "notImplemented". */
    private fun call(channel: String, method: String, args: Any? = null): Any? {
        // A fresh object marks "not answered" because null is itself a valid answer.
        val none = Any()
        var answer: Any? = none
        FlutterBoost.instance().engine.dartExecutor.binaryMessenger.send(channel, MethodCall(method, args), object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result; answeredOn = Thread.currentThread() }
            // Errors become "error <code>" so assertions can compare the code as a string.
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = "error $errorCode"; answeredOn = Thread.currentThread() }
            override fun notImplemented() { answer = "notImplemented"; answeredOn = Thread.currentThread() }
        })
        val deadline = System.currentTimeMillis() + 20_000
        // Polls for at most 20 s, idling the main looper so replies posted there are delivered.
        while (answer === none && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A timeout returns "no answer" instead of throwing, so a failing assertion shows what
        // happened.
        return if (answer === none) "no answer" else answer
    }

    @Test
    fun aUserSignsInOverTheUserChannelAndGetsTheirCustomerServiceLink() {
        try {
            // The user starts signed out.
            assertEquals(false, call("com.jalrilin.plugin/User", "isUserLoggedIn"))
            // A wrong password answers a string that contains the server code 1001.
            val refused = call("com.jalrilin.plugin/User", "login", mapOf("email" to "lin@jalrilin.test", "password" to "guess")) as String
            assertTrue(refused, refused.contains("1001"))
            // A successful login answers exactly this JSON text and leaves the user signed in.
            assertEquals("{\"success\":true}", call("com.jalrilin.plugin/User", "login", mapOf("email" to "lin@jalrilin.test", "password" to "open-sesame-42")))
            assertEquals(true, call("com.jalrilin.plugin/User", "isUserLoggedIn"))
            val link = call("com.jalrilin.plugin/Setting", "getCustomerServiceUrl") as String
            // The link must end in a token query parameter of at least 20 word characters or
            // hyphens.
            assertTrue(link, Regex("[?&]token=[\\w-]{20,}$").containsMatchIn(link))
        } finally {
            IMSAccount.clearAccount()
        }
    }

    @Test
    fun configTellsDartThePlatformLanguageAndServerTime() {
        @Suppress("UNCHECKED_CAST")
        val config = (call("com.jalrilin.plugin/Config", "getConfig") as Map<String, Any?>)["data"] as Map<String, Any?>
        assertEquals("android" to "1.0.0", config["platform"] to config["appVersion"])
        assertEquals("en_US", config["language"])
        // serverTime is in seconds: it is compared with the clock divided by 1000 and must lie
        // within 5 s of it.
        assertTrue(Math.abs((config["serverTime"] as Number).toLong() - System.currentTimeMillis() / 1000) < 5)
        // An empty method name is refused with the error code "method is empty".
        assertEquals("error method is empty", call("com.jalrilin.plugin/Config", ""))
    }

    @Test
    fun toastShowsWhatDartSends() {
        // showToast answers null at once; the toast itself appears only after the main looper is
        // idled.
        assertEquals(null, call("com.jalrilin.plugin/Toast", "showToast", mapOf("title" to "Seat held", "type" to 2)))
        shadowOf(Looper.getMainLooper()).idle()
        // The toast uses a custom view, so its title is looked up by id inside that view.
        val title = ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.garsavan.biz_uikit.R.id.tv_toast_title)
        assertEquals("Seat held", title.text.toString())
        // A channel with no handler answers notImplemented.
        assertEquals("notImplemented", call("com.jalrilin.plugin/Nothing", "showToast"))
    }

    @Test
    fun traceCallsCheckTheirArgumentsAndReachTheTraceManager() {
        // An empty traceName is refused with INVALID_ARGUMENT.
        assertEquals("error INVALID_ARGUMENT", call("com.jalrilin.plugin/Trace", "beginTrace", mapOf("traceName" to "")))
        assertEquals(null, call("com.jalrilin.plugin/Trace", "beginTrace", mapOf("traceName" to "checkout")))
        // record needs an action as well as a traceName.
        assertEquals("error INVALID_ARGUMENT", call("com.jalrilin.plugin/Trace", "record", mapOf("traceName" to "checkout")))
        call("com.jalrilin.plugin/Trace", "record", mapOf("traceName" to "checkout", "action" to "pickSeat"))
        // The one recorded action gives a count of 1 for the trace begun above.
        assertEquals(1, TraceManager.getTraceCount("checkout"))
        assertEquals(true, call("com.jalrilin.plugin/Trace", "isTracing", mapOf("traceName" to "checkout")))
    }

    @Test
    fun flutterPagesClicksAndCustomEventsReachUt() {
        ShadowLog.clear()
        call("com.jalrilin.plugin/UT", "sendClickEvent", mapOf("pageName" to "userCenter", "arg1" to "/veriapp.userCenter.orders_ditem"))
        call("com.jalrilin.plugin/UT", "sendCustomEvent", mapOf("pageName" to "userCenter", "eventId" to 19999, "arg1" to "coupon_shown"))
        // Log lines under the UT tag that start with send are kept in order: the click first, then
        // the custom event.
        val sent = ShadowLog.getLogsForTag("UT").map { it.msg }.filter { it.startsWith("send") }
        assertTrue(sent.toString(), sent[0].contains("_event=2101") && sent[0].contains("spm-cnt=veriapp.userCenter"))
        // The custom event is sent under its own event id 19999 and carries arg1 as _arg1.
        assertTrue(sent.toString(), sent[1].contains("_event=19999") && sent[1].contains("_arg1=coupon_shown"))
    }

    @Test
    fun utilsEncryptsWithTheKeptKeyAndQueuesALocalStorageEntryForTheNextWebPage() {
        val first = call("com.jalrilin.plugin/Utils", "aesCrypt", mapOf("data" to "card 4242")) as String
        // The 9-character text comes back as base64 of 16 bytes. Equal input gives equal output
        // and a one-character change gives a different one, so the same key is used across calls.
        assertEquals(16, android.util.Base64.decode(first, android.util.Base64.NO_WRAP).size)
        assertEquals(first, call("com.jalrilin.plugin/Utils", "aesCrypt", mapOf("data" to "card 4242")))
        assertNotEquals(first, call("com.jalrilin.plugin/Utils", "aesCrypt", mapOf("data" to "card 4243")))
        // The entry is only queued: it is held as pendingEntry until a web page starts.
        assertEquals(null, call("com.jalrilin.plugin/Utils", "injectLocalStorageOnceWhenWebStarted", mapOf("key" to "coupon", "value" to "A1")))
        assertEquals("coupon" to "A1", HKTLocalStorageDataStore.pendingEntry)
    }

    @Test
    fun googlePayFromAFlutterPageReportsAnUnreadyDeviceAndOtherwiseOpensTheSheet() {
        // A plain FragmentActivity hosts a Flutter fragment for the cashier page, and commitNow
        // attaches it at once, so the payment plugin has an activity to work with.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = ImsFlutter.createFlutterFragment(bundleOf("flutter_page_name" to "cashier"))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val order = mapOf("paymentMethodType" to "2004", "orderId" to "o-1", "amount" to "120.00", "currency" to "HKD")
        ShadowLog.clear()

        // On a device that is not ready, gotoPayment still answers success. The failure arrives
        // later as a native_pay_result event with statusCode -2, found in the Flutter log.
        assertEquals(mapOf("success" to true), call("com.jalrilin.plugin/Payment", "gotoPayment", order))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowLog.getLogsForTag("Flutter").any { it.msg.startsWith("event native_pay_result {type=error, statusCode=-2") })

        // Marking the client ready makes the next call open the payment sheet for result with
        // request code 991.
        PaymentsClient.setReadyToPayForTests(true)
        try {
            call("com.jalrilin.plugin/Payment", "gotoPayment", order)
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = shadowOf(activity).nextStartedActivityForResult
            assertEquals(AutoResolveHelper.ACTION_PAYMENT_SHEET to 991, sheet.intent.action to sheet.requestCode)
        } finally {
            // Reset in finally, so later tests see a device that is not ready.
            PaymentsClient.setReadyToPayForTests(false)
        }
        // An order with only an integer paymentMethodType is refused with code -1.
        assertEquals("error -1", call("com.jalrilin.plugin/Payment", "gotoPayment", mapOf("paymentMethodType" to 2004)))
    }

    @Test
    fun encryptionGivesTheKeyAndADifferentCipherTextEachTime() {
        val key = call("com.jalrilin.plugin/Encryption", "getRSAPublicKey") as String
        // The public key is checked only by its opening characters.
        assertTrue(key.startsWith("MIGfMA0G"))
        val first = call("com.jalrilin.plugin/Encryption", "rsaEncrypt", mapOf("text" to "pa55word")) as String
        // Two encryptions of the same text differ.
        assertNotEquals(first, call("com.jalrilin.plugin/Encryption", "rsaEncrypt", mapOf("text" to "pa55word")))
        // A 200-character text is answered with null rather than ciphertext.
        assertEquals(null, call("com.jalrilin.plugin/Encryption", "rsaEncrypt", mapOf("text" to "x".repeat(200))))
    }

    @Test
    fun aFilePickedForAFlutterPageComesBackWithItsNameAndSize() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The 3 characters written become the fileSize of 3 checked at the end.
        val file = File(activity.cacheDir, "ticket.pdf").apply { writeText("pdf") }
        var answer: Any? = null
        // Sent directly rather than through call, because call would block waiting for an answer
        // that only comes after the picker result below.
        FlutterBoost.instance().engine.dartExecutor.binaryMessenger.send("com.jalrilin.android.plugin/FilePicker",
            MethodCall("pickFile", mapOf("fileType" to "pdf")), object : MethodChannel.Result {
                override fun success(result: Any?) { answer = result }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = errorCode }
                override fun notImplemented() { answer = "notImplemented" }
            })
        // Idling lets the plugin start the picker for result.
        shadowOf(Looper.getMainLooper()).idle()

        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // Delivering RESULT_OK with the file's URI makes the plugin answer with the file's name
        // and size.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        shadowOf(Looper.getMainLooper()).idle()

        val picked = answer as Map<*, *>
        assertEquals(true, picked["success"])
        assertEquals("ticket.pdf" to 3L, picked["fileName"] to picked["fileSize"])
    }

    @Test
    fun aFlutterPageShownInTheStartedActivityGivesItsPluginsThatActivitySoAnOverlayShowsAndReportsItsTap() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // A deep link to a Flutter page arrives as a new intent. Thirty idles of 100 ms give the
        // main looper 3 s of time to show the page.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("jalrilin://native/flutterNavPage?flutter_page_name=cashier")))
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        val decor = controller.get().window.decorView as ViewGroup
        // The overlay check is relative to the number of decor children before the call.
        val before = decor.childCount

        // 0x88000000 is an ARGB colour. As a Kotlin literal it is a Long, because 2281701376
        // exceeds Int.MAX_VALUE.
        assertEquals(null, call("com.jalrilin.plugin/Overlay", "showOverlay", mapOf("color" to 0x88000000)))
        assertEquals(before + 1, decor.childCount)
        // the overlay reaches the bottom: the Flutter view's zeroed padding reaches the renderer
        assertTrue(ShadowLog.getLogsForTag("Flutter").any { it.msg == "viewport metrics: bottom padding 0" })
        // Clearing the log first makes sure the tap message found is the one this click wrote.
        ShadowLog.clear()
        decor.getChildAt(decor.childCount - 1).performClick()
        assertTrue(ShadowLog.getLogsForTag("Flutter").any { it.msg.endsWith("Overlay -> Dart: onOverlayTap null") })

        // a PDF preview downloads off the main thread but answers on it, as a channel's replies must be
        val pdf = File(controller.get().cacheDir, "pdfs/ticket.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF-1.4") }
        // The URL is a local file path, and the answer must be a map.
        assertTrue(call("com.jalrilin.android.plugin/File", "previewPDF", mapOf("url" to pdf.path)) is Map<*, *>)
        assertEquals(Looper.getMainLooper().thread, answeredOn)
    }

    @Test
    fun everyCallIsAnsweredAnUnknownOneAsNotImplemented() {
        // callPhone and jumpToTabPage answer null when handled.
        assertEquals(null, call("com.jalrilin.android.plugin/Phone", "callPhone", mapOf("phoneNumber" to "+852 1234 5678")))
        assertEquals(null, call("com.jalrilin.plugin/Router", "jumpToTabPage", mapOf("index" to 1)))
        // Each registered channel answers an unknown method with notImplemented.
        for (channel in listOf("com.jalrilin.android.plugin/Phone", "com.jalrilin.plugin/Router", "com.jalrilin.plugin/User", "com.jalrilin.plugin/Payment")) {
            assertEquals(channel, "notImplemented", call(channel, "noSuchMethod"))
        }
    }

    @Test
    fun thePageStackEventLogsTheStackWithTheFlutterPage() {
        ShadowLog.clear()
        val logging = LogUtils.config.logSwitch
        LogUtils.config.logSwitch = true // the app's log is written in a debug build
        try {
            // The event carries the page as screen_name together with extra args.
            FlutterEventForwarder().onEvent("logEventPageStack", mutableMapOf("screen_name" to "cashier", "args" to mapOf("orderId" to "o-1")))
        } finally {
            LogUtils.config.logSwitch = logging
        }
        // single fails if the event is logged zero times or more than once.
        val logged = ShadowLog.getLogs().map { it.msg }.single { it.contains("logEventPageStack") }
        assertTrue(logged, logged.contains("pageName=cashier") && logged.contains("orderId"))
    }

    @Test
    fun thePhotoAlbumAnswersThePicturesPickedOnceAllowedAndTheRefusalOtherwise() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // ask is used because the answer comes only after a permission result or a picker result.
        val pick = { ask("com.jalrilin.android.plugin/Photo", "openPhotoAlbum", mapOf("maxCount" to 2)) }

        var answer = pick()
        // The plugin asks for permissions first; denying them all must answer success false with
        // no images.
        val asked = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false to emptyList<Any>(), (answer() as Map<*, *>).let { it["success"] to it["images"] })

        // With the permissions granted, the next pick opens the gallery straight away.
        shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
        answer = pick()
        val gallery = shadowOf(activity).nextStartedActivityForResult
        val pictures = listOf(Uri.parse("content://media/picker/0/1"), Uri.parse("content://media/picker/0/2"))
        val picked = Intent().apply {
            // The two pictures come back as clip data, the form a multiple selection takes, and
            // both URIs must be answered as strings in order.
            clipData = ClipData.newRawUri(null, pictures[0]).apply { addItem(ClipData.Item(pictures[1])) }
        }
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, picked)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true to pictures.map { it.toString() }, (answer() as Map<*, *>).let { it["success"] to it["images"] })

        // a photo picked through the app's photo chooser reaches the same consumer
        answer = pick()
        // The gallery intent is popped so the next started intent read is the chooser's.
        shadowOf(activity).nextStartedActivityForResult // the gallery it opened
        // A photo returned through the activity's chooser launcher as a single data URI reaches
        // the same pending answer.
        activity.getPhotoChooserLauncher().launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
        val chooser = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(pictures[0]))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true to listOf(pictures[0].toString()), (answer() as Map<*, *>).let { it["success"] to it["images"] })
    }

    /** Sends a call from Dart now; the returned function gives its answer so far. */
    private fun ask(channel: String, method: String, args: Any?): () -> Any? {
        // Starts as null, so a call that answers null cannot be told apart from one not yet
        // answered.
        var answer: Any? = null
        FlutterBoost.instance().engine.dartExecutor.binaryMessenger.send(channel, MethodCall(method, args), object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = errorCode }
            override fun notImplemented() { answer = "notImplemented" }
        })
        // One idle delivers answers that are ready at once; later ones are read through the
        // returned function.
        shadowOf(Looper.getMainLooper()).idle()
        return { answer }
    }

    /** Dart's sendRequest on the network message channel, encoded as the generated Dart code does; the answer text. */
    private fun sendRequest(url: String, option: RequestOption?): String {
        val replies = mutableListOf<Any?>()
        BasicMessageChannel(FlutterBoost.instance().engine.dartExecutor.binaryMessenger, HKTNetworkChannel.SEND_REQUEST,
            HKTNetworkChannel.codec).send(listOf(url, option)) { replies.add(it) }
        val deadline = System.currentTimeMillis() + 20_000
        while (replies.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // After the first reply, the looper is pumped 20 more times so that any second reply shows
        // up and the next line rejects it.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        assertEquals("one reply", 1, replies.size)
        return (replies[0] as List<*>)[0] as String
    }

    @Test
    fun dartRequestsGoThroughTheAppsRequestStackAndCarryTheHeadersOrTheErrorShape() {
        val page = JSONObject(sendRequest("api/jalrilin/guide/recommend",
            RequestOption(mapOf("pageNo" to 1, "pageSize" to 2), mapOf("x-demo" to "1"), MethodType.GET)))
        assertEquals(2, page.getJSONObject("data").getJSONArray("list").length())
        // The answer echoes the sent headers under __request_headers__: the extra header, plus a
        // site header with the value app.
        assertEquals("1" to "app", page.getJSONObject("__request_headers__").let { it.getString("x-demo") to it.getString("site") })
        assertTrue(page.getJSONObject("__response_headers__").has("Content-type"))

        // a query the path already has is kept beside the parameters
        val withQuery = JSONObject(sendRequest("api/jalrilin/guide/recommend?pageSize=3", RequestOption(mapOf("pageNo" to 1), method = MethodType.GET)))
        assertEquals(3, withQuery.getJSONObject("data").getJSONArray("list").length())

        val unknown = JSONObject(sendRequest("api/jalrilin/nope", null))
        // An unknown path becomes code 404 with the default message key.
        assertEquals("404" to "MZ_DEFAULT_ERROR", unknown.getString("code") to unknown.getString("msgKey"))
    }

    @Test
    fun anImageUploadedFromDartIsKeptAndServedBackAndOneWithoutABucketFails() {
        val bytes = byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 1, 2, 3)
        val image = File(RuntimeEnvironment.getApplication().cacheDir, "seat.png").apply { writeBytes(bytes) }
        // The upload sends the file at filePath to the bucket named in the parameters.
        val option = RequestOption(mapOf("bucket" to "avatar", "filePath" to image.path), method = MethodType.POST)
        val uploaded = JSONObject(sendRequest("api/image/common/upload", option))
        val url = uploaded.getJSONObject("data").getJSONArray("urls").getString(0)
        assertTrue(url.endsWith(".png"))
        // The returned URL serves back exactly the bytes that were written.
        assertEquals(bytes.toList(), URL(url).readBytes().toList())

        val noBucket = RequestOption(mapOf("filePath" to image.path), method = MethodType.POST)
        // Without a bucket, the answer is only the default error key.
        assertEquals("{\"msgKey\":\"MZ_DEFAULT_ERROR\"}", sendRequest("api/image/common/upload", noBucket))
    }

    @Test
    fun oauthSignInFromAFlutterPageAnswersTheAccountsIdTokenOrTheErrorResult() {
        // The credential service is marked unavailable and Firebase's init provider is set up
        // before the login page is created.
        ShadowServiceManager.setServiceAvailability("credential", false)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.jalrilin.android.firebaseinitprovider")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = ImsFlutter.createFlutterFragment(bundleOf("flutter_page_name" to "login"))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        fun signIn(source: String) = call("com.jalrilin.plugin/User", "oauthSDKLogin", mapOf("authSource" to source))
        val accounts = mapOf("google.signin.account" to "lin@gmail.test", "firebase.auth.account" to "lin@icloud.test")
        try {
            // Each system property names the account the matching sign-in answers; they are set
            // only inside try and cleared in finally.
            accounts.forEach { (setting, account) -> System.setProperty(setting, account) }
            for ((source, account) in listOf("GOOGLE" to "lin@gmail.test", "APPLE" to "lin@icloud.test")) {
                val result = JSONObject(signIn(source) as String)
                val idToken = result.getJSONObject("data").getString("idToken")
                // The id token's middle segment is decoded from URL-safe base64 as JSON claims,
                // and its email must match the account.
                val claims = JSONObject(String(android.util.Base64.decode(idToken.split(".")[1], android.util.Base64.URL_SAFE)))
                assertEquals(source, true to account, result.getBoolean("success") to claims.getString("email"))
            }
        } finally {
            accounts.keys.forEach { System.clearProperty(it) }
        }
        // With the properties cleared, both sources answer success false.
        for (source in listOf("GOOGLE", "APPLE")) {
            assertEquals(source, false, JSONObject(signIn(source) as String).getBoolean("success"))
        }
        // WECHAT answers success false as well.
        assertEquals(false, JSONObject(signIn("WECHAT") as String).getBoolean("success"))
    }
}
