/*
 * Lets one Kotlin function receive Flutter channel replies and Play services task results, turning
 * each into a plain value or a Result.
 */
package com.jalrilin.android.dispatch

import android.util.Log
import com.garsavan.plugin.request.FlutterError
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import io.flutter.plugin.common.BasicMessageChannel

/**
 * Adapts one callback to several callback interfaces; [kind] picks the behaviour
 * where an interface serves more than one use.
 */
class ResultCallback(
        val kind: Int,
        val callback: (Any?) -> Any?,
) : BasicMessageChannel.Reply<Any?>, OnSuccessListener<Any?>,
        OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        try {
            // Available is true only for a successful task whose result equals true; if logging or
            // the callback throws, the callback is invoked again with false.
            val available = task.isSuccessful && task.result == true
            Log.d("GooglePayHelper", "isGooglePayAvailable: $available")
            callback(available)
        } catch (e: Exception) {
            Log.e("GooglePayHelper", "isGooglePayAvailable error", e)
            callback(false)
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Kind 4 and every other kind pass the result straight through.
            4 -> callback(result)
            else -> callback(result)
        }
    }

    override fun reply(reply: Any?) {
        // A list of more than one element is read as an error triple of code, message and details,
        // e.g. ["E","bad",null] gives failure FlutterError("E","bad",null); a one-element list is
        // a success with its string.
        if (reply is List<*>) {
            if (reply.size > 1) {
                val code = reply[0] as String
                val message = reply[1] as String
                val details = reply[2] as String?
                callback(Result.failure<String?>(FlutterError(code, message, details)))
            } else {
                callback(Result.success(reply[0] as String?))
            }
        } else {
            callback(Result.failure<String?>(FlutterError("channel-error",
                    "Unable to establish connection on channel.", "")))
        }
    }
}
