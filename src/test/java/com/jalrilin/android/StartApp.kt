/*
 * Drives one scripted run of the app inside a single JUnit test. startBackend runs first, as
 * @BeforeClass, and writes the backend's URL into the API host system property. start then waits
 * for the startup tasks, prepares the device, and walks the activity through the link, the Dart
 * calls and the taps. Every step ends with waitOnScreen, which advances the main looper while
 * sleeping real time for worker threads. printScreen then dumps visible texts, images, dialogs,
 * toasts and intents that left the app. printedLogs and answeredRequest hold per-run state so that
 * each log entry and each permission prompt is handled only once.
 */
package com.jalrilin.android

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import com.garsavan.basic.startup.StartupInitializer
import com.garsavan.basic.startup.utils.StartupCostTimesUtils
import backend.BackendServer
import com.garsavan.common.network.config.NetConfig
import java.nio.file.Paths
import com.idlefish.flutterboost.FlutterBoost
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import org.junit.BeforeClass
import org.junit.Test
import java.time.Duration
import com.garsavan.basic.nav.ImsNav
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast

/**
 * The start command's host (README "Start"): Robolectric creates LaunchApplication from the manifest, which runs
 * the startup tasks; then the launcher activity starts and what it shows is printed; a deep link in
 * -Dlink=jalrilin://... is then opened in the running app, then the calls from Dart in -Dcall are sent, and what
 * it shows is printed again. -Dactivity=<class> starts that activity of the app by its intent instead of the
 * launcher, and -Dtap='<text> ;; <text>' taps the views showing those texts, printing the screen after each tap.
 * No app logic lives here.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("== application ${app.javaClass.name} (${app.packageName})")
        // The loop waits until there are as many timing records as discovered tasks, or until 10 s
        // of real time pass.
        val tasks = StartupInitializer.discover(app).size
        val deadline = System.currentTimeMillis() + 10_000
        // the main thread keeps running its queue meanwhile (a task on a worker may wait for it)
        while (StartupCostTimesUtils.costTimes().size < tasks && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // what the tasks started in the background (server time sync) settles
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // Main-thread tasks print as main and others print their thread; awaited marks tasks whose
        // waitOnMainThread flag is set.
        StartupCostTimesUtils.costTimes().forEach {
            println("   startup ${it.name}: ${it.costMillis} ms on ${if (it.mainThread) "main" else it.thread}" +
                if (it.waitOnMainThread) ", awaited" else "")
        }
        printStandInLogs()
        // -Dactivity names the class if it is not blank; otherwise the launcher intent's component
        // does, and a missing launcher throws.
        val launcher = System.getProperty("activity")?.takeIf { it.isNotBlank() }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className
        val activityClass = Class.forName(launcher).asSubclass(Activity::class.java)
        val link = System.getProperty("link")?.takeIf { it.isNotBlank() }
        // Entries are split on ;; and blank ones dropped, so an unset property gives no calls.
        val calls = System.getProperty("call").orEmpty().split(";;").map { it.trim() }.filter { it.isNotEmpty() }
        // Done before the activity is built, so the device looks this way from the activity's
        // first lifecycle step.
        installPdfViewer(app)
        startProviders(app)
        // no framework credential service here: Credential Manager asks the provider the manifest names
        ShadowServiceManager.setServiceAvailability("credential", false)
        // Started by an explicit intent, so -Dactivity need not be the launcher.
        val controller = Robolectric.buildActivity(activityClass, Intent(app, activityClass)).setup()
        waitOnScreen()
        // the app is running when the link is opened (singleTask: it arrives as a new intent)
        if (link != null) {
            // The screen before the link prints without the link in its header.
            printScreen(controller.get())
            // newIntent delivers the link to the running activity instead of building another one.
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            waitOnScreen()
        }
        // Dart's calls arrive while the app is on screen
        if (calls.isNotEmpty()) {
            printScreen(controller.get(), link)
            // Calls run in order, and each waits for its own answer before the next one is sent.
            calls.forEach { callChannel(it, controller.get()) }
            waitOnScreen()
        }
        printScreen(controller.get(), link)
        System.getProperty("tap").orEmpty().split(";;").map { it.trim() }.filter { it.isNotEmpty() }.forEach { text ->
            println("== the user taps \"$text\"")
            // A tap that finds nothing is reported, and the run goes on waiting and printing.
            tapTarget(controller.get(), text)?.performClick() ?: println("   nothing shows \"$text\"")
            waitOnScreen()
            printScreen(controller.get(), link)
        }
    }

    /**
     * What a finger on the text touches: the nearest clickable view that holds it (itself or an ancestor), in a dialog
     * shown over the screen or on the screen. A text not showing yet (a rotating hint) is waited for up to 10 s.
     */
    private fun tapTarget(activity: Activity, text: String): View? {
        repeat(100) {
            // A showing dialog is searched first, so a text on both the dialog and the screen
            // below resolves to the dialog.
            val shown = listOfNotNull(dialogOver(), activity.window.decorView).firstNotNullOfOrNull { findByText(it, text) }
            // Walks up the parents to the first clickable view; if none is clickable, the text
            // view itself is returned.
            if (shown != null) return generateSequence(shown) { it.parent as? View }.firstOrNull { it.isClickable } ?: shown
            // 100 tries of 100 ms each make up the 10 s limit, measured in looper time rather than
            // real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return null
    }

    /** The window of a dialog shown over the screen, if one shows. */
    private fun dialogOver(): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

    /**
     * Depth-first, taking the first match in child order. A hidden view hides its whole subtree,
     * and only an exact match of the full text counts.
     */
    private fun findByText(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findByText(view.getChildAt(it), text) }
        else -> null
    }

    /** The device starts the content providers the manifest declares (Robolectric leaves them to the host). */
    private fun startProviders(app: android.app.Application) {
        // Meta-data is requested with the providers so each ProviderInfo carries it into create. A
        // null provider list, when none is declared, does nothing.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
            .providers?.forEach {
                Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(android.content.ContentProvider::class.java)).create(it)
            }
    }

    /** The device has a PDF viewer installed (another app), as a phone usually does. */
    private fun installPdfViewer(app: android.app.Application) {
        // Its package differs from the app's, so printScreen lists a PDF opened through it as
        // started outside the app.
        val viewer = ComponentName("org.example.pdfviewer", "org.example.pdfviewer.ViewerActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(app.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("application/pdf")
        })
    }

    /** A user waits a few seconds: timers run and the pages' requests are answered. */
    private fun waitOnScreen() {
        // 50 steps of 100 ms move looper time by 5 s, with 1 s of real sleep in all for threads
        // answering in the background.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
    }

    private fun printScreen(activity: Activity, link: String? = null) {
        printStandInLogs()
        println("== on screen: ${activity.javaClass.simpleName}" + (link?.let { " (opened $it)" } ?: "") +
            (ImsNav.navController?.currentDestination?.route?.let { ", page $it" } ?: ""))
        printTexts(activity.window.decorView, "   ")
        dialogOver()?.let {
            println("   dialog over it:")
            printTexts(it, "     ")
        }
        // views the app put straight into the window, over the page (the status and navigation bar backgrounds aside)
        (activity.window.decorView as ViewGroup).let { decor ->
            (1 until decor.childCount).map { decor.getChildAt(it) }.filter { it.isShown && it.id == View.NO_ID }.forEach {
                val color = (it.background as? android.graphics.drawable.ColorDrawable)?.color
                println("   over the page: ${it.javaClass.simpleName} ${it.width}x${it.height}" +
                    (color?.let { c -> ", colour #%08X".format(c) } ?: ""))
            }
        }
        // A toast made with text shows that text; a toast with its own view is handled below.
        ShadowToast.getTextOfLatestToast()?.let { println("   latest toast: $it") }
        // a toast of the app's own view: the texts it holds
        ShadowToast.getLatestToast()?.view?.let { toast ->
            fun View.texts(): List<CharSequence> = listOfNotNull((this as? TextView)?.text?.takeIf { it.isNotBlank() }) +
                ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).texts() } } ?: emptyList())
            println("   latest toast: " + toast.texts().joinToString(" / "))
        }
        // what the app started outside itself since the last print
        val app = activity.application
        // Each intent is drained as it is read, so a print shows only starts since the previous
        // print. An intent with neither a component nor a resolving activity has no package and is
        // printed too.
        generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
            .filter { (it.component ?: it.resolveActivity(app.packageManager))?.packageName != app.packageName }
            .forEach { println("   started outside the app: " + listOfNotNull(it.action, it.data, it.type).joinToString(" ")) }
    }

    /**
     * Count of log entries already looked at, so the next call starts after them.
     */
    private var printedLogs = 0

    /** What the stand-ins logged since the last call. */
    private fun printStandInLogs() {
        val logs = ShadowLog.getLogs()
        // Every entry is counted whether or not it printed, so entries with other tags are never
        // visited again.
        logs.drop(printedLogs).filter { it.tag in STAND_IN_TAGS }.forEach { println("   [${it.tag}] ${it.msg}") }
        printedLogs = logs.size
    }

    companion object {
        /** The stand-ins in stubs/ that log what the app sends them. */
        private val STAND_IN_TAGS = setOf("UT", "AppMonitor", "Motu", "anet", "ServerTimeManager", "Flutter")

        /** The backend stand-in, on the port the API host setting names, before the app starts. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // A port already present in the API host setting is kept; otherwise 0 is passed to
            // BackendServer.start.
            val port = Uri.parse(System.getProperty(NetConfig.API_HOST_SETTING) ?: "").port.takeIf { it > 0 } ?: 0
            val backend = BackendServer.start(port, Paths.get("stubs/backend/data"))
            // The setting is replaced with the running server's base URL before the test method
            // runs.
            System.setProperty(NetConfig.API_HOST_SETTING, backend.baseUrl())
            println("== backend stand-in at ${backend.baseUrl()}")
        }
    }

    /** Dart's side of a message channel: the standard codec, where {"${'$'}type": n, "value": v} is v as custom type n. */
    private object DartCodec : StandardMessageCodec() {
        override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
            // The key is written as ${'$'}type because a bare dollar sign would start a Kotlin
            // template. The type number goes out as a single byte, of which only the low 8 bits
            // count. The value is then written through this same codec, so nested maps may carry a
            // type too.
            if (value is Map<*, *> && value.containsKey("${'$'}type")) {
                stream.write((value["${'$'}type"] as Number).toInt())
                writeValue(stream, value["value"])
            } else {
                super.writeValue(stream, value)
            }
        }
    }

    /**
     * A call from Dart, "channel#method[#json arguments]", or a message "channel#[json list]" on a message channel,
     * sent on the started engine; prints the answer when it comes (within 10 s).
     */
    private fun callChannel(spec: String, activity: Activity) {
        // Padding with two empty strings lets the destructuring work on short specs: a spec with
        // no # gives an empty method and empty arguments. The limit of 3 keeps any # inside the
        // JSON arguments.
        val (channel, method, args) = (spec.split("#", limit = 3) + listOf("", "")).take(3)
        val messenger = FlutterBoost.instance().engine.dartExecutor.binaryMessenger
        // Set by answer; the wait loop below polls it.
        var answered = false
        fun answer(text: String) {
            answered = true
            println("== $channel ${if (method.startsWith("[")) "" else method}: $text")
        }
        // A method part that starts with [ is taken as a JSON list message instead of a method
        // name.
        if (method.startsWith("[")) {
            // a message on a message channel, encoded as Dart's side encodes it
            messenger.send(channel, DartCodec.encodeMessage(com.alibaba.fastjson.JSON.parse(method))) {
                answer("${it?.let { reply -> DartCodec.decodeMessage(reply) }}")
            }
        } else {
            val arguments = args.takeIf { it.isNotBlank() }?.let { com.alibaba.fastjson.JSON.parse(it) }
            messenger.send(channel, MethodCall(method, arguments), object : MethodChannel.Result {
                override fun success(result: Any?) = answer("$result")
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = answer("error $errorCode $errorMessage")
                override fun notImplemented() = answer("not implemented")
            })
        }
        // While waiting, the looper runs and any permission prompt the call raised is answered, so
        // a call that asks for a permission can still complete.
        val deadline = System.currentTimeMillis() + 10_000
        while (!answered && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            answerPermissionRequest(activity)
            Thread.sleep(20)
        }
        // The run continues after the timeout; the answer, if it comes later, still prints through
        // answer.
        if (!answered) println("== $channel $method: no answer yet")
        printStandInLogs()
    }

    /**
     * The request answered most recently, compared by identity so that a prompt is answered once
     * although it stays the last one requested.
     */
    private var answeredRequest: Any? = null

    /**
     * The user answers a permission prompt the app shows: allows it, or refuses it when -Dpermissions=deny.
     */
    private fun answerPermissionRequest(activity: Activity) {
        val request = shadowOf(activity).lastRequestedPermission ?: return
        if (request === answeredRequest) return
        answeredRequest = request
        // Any value other than deny, including no setting, allows.
        val allow = System.getProperty("permissions") != "deny"
        // Granting in the shadow application makes later permission checks agree with the result
        // passed back.
        if (allow) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        println("   the user ${if (allow) "allows" else "refuses"} ${request.requestedPermissions.joinToString()}")
        val answer = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The result goes straight to the activity, with the same answer for every permission in
        // the request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { answer })
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun printTexts(view: View, indent: String) {
        // A hidden view ends the walk for its whole subtree.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("$indent${view.javaClass.simpleName}: ${view.text}")
        // an image view with a picture (its size), or a drawable of the app's resources (its name)
        if (view is ImageView && view.drawable != null) {
            val drawable = view.drawable
            // A bitmap prints its pixel size. Otherwise, a resource id above 0 that Robolectric
            // recorded prints its entry name, and other drawables print nothing.
            val shown = (drawable as? BitmapDrawable)?.bitmap?.let { "picture ${it.width}x${it.height}" }
                ?: shadowOf(drawable).createdFromResId.takeIf { it > 0 }?.let { view.resources.getResourceEntryName(it) }
            // A view without an id gets no name.
            val name = if (view.id != View.NO_ID) " " + view.resources.getResourceEntryName(view.id) else ""
            if (shown != null) println("$indent${view.javaClass.simpleName}$name: $shown")
        }
        // Children keep the same indent, so the output is flat, in depth-first order.
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
    }
}
