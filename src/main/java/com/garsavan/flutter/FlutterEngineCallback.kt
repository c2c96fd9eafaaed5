/*
 * Connects both FlutterBoost engine start-up and a Play services Task to one
 * CompletableDeferred<String>. onStart registers the configured plugins, stores the config plugin
 * on ImsFlutter and completes with an empty string. onComplete maps a task's failure, cancellation
 * or result onto the deferred.
 */
package com.garsavan.flutter

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.idlefish.flutterboost.FlutterBoost
import io.flutter.embedding.engine.FlutterEngine
import kotlinx.coroutines.CompletableDeferred

class FlutterEngineCallback(private val deferred: CompletableDeferred<String>) : FlutterBoost.Callback, OnCompleteListener<String> {

    override fun onStart(engine: FlutterEngine) {
        ImsFlutter.config?.plugins?.forEach {
            GeneratedPluginRegistrant.registerWith(it)
        }
        ImsFlutter.plugin = HKConfigPlugin.registerWith(engine.dartExecutor.binaryMessenger)
        GeneratedPluginRegistrant.registerWith(engine)
        // Only the first completion of a CompletableDeferred takes effect, so any later complete
        // call on the same deferred is ignored.
        deferred.complete("")
    }

    override fun onComplete(task: Task<String>) {
        val error = task.exception
        when {
            error != null -> deferred.completeExceptionally(error)
            task.isCanceled -> deferred.cancel()
            else -> deferred.complete(task.result)
        }
    }
}
