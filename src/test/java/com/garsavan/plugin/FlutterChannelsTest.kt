package com.garsavan.plugin

import android.os.Looper
import android.widget.TextView
import com.garsavan.trace.TraceManager
import com.idlefish.flutterboost.FlutterBoost
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Calls from Dart, as the engine delivers them on the channels the app start registered. */
@RunWith(RobolectricTestRunner::class)
class FlutterChannelsTest {
    /** What a call answered: its value, an error code, or "notImplemented". */
    private fun call(channel: String, method: String, args: Any? = null): Any? {
        var answer: Any? = "no answer"
        FlutterBoost.instance().engine.dartExecutor.binaryMessenger.send(channel, MethodCall(method, args), object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = "error $errorCode" }
            override fun notImplemented() { answer = "notImplemented" }
        })
        return answer
    }

    @Test
    fun toastShowsWhatDartSends() {
        assertEquals(null, call("com.jalrilin.plugin/Toast", "showToast", mapOf("title" to "Seat held", "type" to 2)))
        shadowOf(Looper.getMainLooper()).idle()
        val title = ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.garsavan.biz_uikit.R.id.tv_toast_title)
        assertEquals("Seat held", title.text.toString())
        assertEquals("notImplemented", call("com.jalrilin.plugin/Nothing", "showToast"))
    }

    @Test
    fun traceCallsCheckTheirArgumentsAndReachTheTraceManager() {
        assertEquals("error INVALID_ARGUMENT", call("com.jalrilin.plugin/Trace", "beginTrace", mapOf("traceName" to "")))
        assertEquals(null, call("com.jalrilin.plugin/Trace", "beginTrace", mapOf("traceName" to "checkout")))
        assertEquals("error INVALID_ARGUMENT", call("com.jalrilin.plugin/Trace", "record", mapOf("traceName" to "checkout")))
        call("com.jalrilin.plugin/Trace", "record", mapOf("traceName" to "checkout", "action" to "pickSeat"))
        assertEquals(1, TraceManager.getTraceCount("checkout"))
        assertEquals(true, call("com.jalrilin.plugin/Trace", "isTracing", mapOf("traceName" to "checkout")))
    }

    @Test
    fun encryptionGivesTheKeyAndADifferentCipherTextEachTime() {
        val key = call("com.jalrilin.plugin/Encryption", "getRSAPublicKey") as String
        assertTrue(key.startsWith("MIGfMA0G"))
        val first = call("com.jalrilin.plugin/Encryption", "rsaEncrypt", mapOf("text" to "pa55word")) as String
        assertNotEquals(first, call("com.jalrilin.plugin/Encryption", "rsaEncrypt", mapOf("text" to "pa55word")))
        assertEquals(null, call("com.jalrilin.plugin/Encryption", "rsaEncrypt", mapOf("text" to "x".repeat(200))))
    }
}
