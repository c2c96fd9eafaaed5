/*
 * Selects one of several single-argument callbacks by the integer kind; each branch casts the
 * argument and the captured target to the types it expects and acts on them. Kind 0 turns a Kotlin
 * Result into the list reply of a Flutter message channel, kind 1 installs an action on a
 * network-status listener builder, kind 5 posts a map as a fragment result, kind 6 completes an
 * Apple sign-in through Firebase, and kind 7 handles back presses on the main activity. The casts
 * do not check the pairing of kind with types, so a mismatch throws ClassCastException. Every path
 * returns Unit.
 */
package com.jalrilin.android.dispatch

import com.garsavan.plugin.request.FlutterError
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResult
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.garsavan.basic.utils.mapToBundle
import com.garsavan.basic.utils.blankj.ext.OnNetworkStatusListenerBuilder
import com.garsavan.common.network.proxycheck.NetProxyObserver
import com.garsavan.flutter.FlutterNavDialogFragment
import com.garsavan.login.model.OAuthLoginError
import com.garsavan.login.model.OAuthSDKLoginResult
import com.garsavan.login.strategy.LoginFailureListener
import com.garsavan.login.strategy.OAuthLoginCallback
import com.jalrilin.android.ui.MainActivity
import io.flutter.plugin.common.BasicMessageChannel
import kotlin.jvm.internal.Ref

/**
 * Single-argument callback whose behaviour is selected by [kind]; [target] is the captured value.
 */
class SwitchFunction(val target: Any?, val kind: Int)
    : (Any?) -> Any?
{
    override operator fun invoke(p1: Any?): Any?
    {
        when (this.kind) {
            0 -> {
                val arg: Result<String> = p1 as Result<String>;
                val exception = arg.exceptionOrNull()

                val reply : BasicMessageChannel.Reply<Any> = this.target as BasicMessageChannel.Reply<Any>;
                // A failure replies with a three-element list, while a success replies with a
                // one-element list.
                if(exception != null) {
                    val error = if (exception is FlutterError) {
                         // A FlutterError keeps its own code, message and details, in that order.
                         listOf(exception.code, exception.message, exception.details)
                    } else {
                        // For any other exception the three slots are the simple class name, the
                        // toString text and the cause plus stack trace. For example,
                        // IllegalStateException("x") with no cause gives ["IllegalStateException",
                        // "java.lang.IllegalStateException: x", "Cause: null, Stacktrace: ..."].
                        val strArr = arrayOfNulls<String?>(3)
                        strArr[0] = exception.javaClass.getSimpleName()
                        strArr[1] = exception.toString()
                        strArr[2] = "Cause: " + exception.cause +
                            ", Stacktrace: " + Log.getStackTraceString(exception)

                         listOf(*strArr)
                    }

                    reply.reply(error)
                } else {
                    val resultNullable = arg.getOrNull()
                    // The exception is null on this path, so the Result is a success and this
                    // keeps the getOrNull value. For example, Result.success("ok") is sent as
                    // ["ok"].
                    val result = if (!arg.isFailure) resultNullable else null

                    reply.reply(listOf(result))
                }

                return Unit
            }

             1 -> {
                 val ctx = p1 as OnNetworkStatusListenerBuilder
                 val instance = this.target as NetProxyObserver
                 // The builder's action is replaced with an invoker bound to this observer.
                 val action = ActionInvoker(instance, 1)
                 ctx.action = action
                 return Unit
             }

            5 -> {
                val source = p1 as Map<String?, Any?>
                val args = source.mapToBundle(false)

                val fragment = this.target as FlutterNavDialogFragment

                // The map is sent as a Bundle under this key, and only a listener registered with
                // the same key receives it.
                fragment.setFragmentResult("key_flutterBackData", args)
                return Unit
            }
            6 -> {
                val arg = p1 as AuthResult
                Log.d("AppleLoginStrategy", "Apple sign-in successful")

                val user = arg.F()
                val callback = this.target as OAuthLoginCallback

                // With no user, the callback gets an Unknown error and no token is requested.
                if (user == null) {
                    callback.onError(OAuthLoginError.Unknown("未获取到用户信息"))
                    return Unit
                } else {
                    val app = FirebaseApp.getInstance(user.c)
                    FirebaseAuth.getInstance(app)
                        .f(user, false)
                        .addOnSuccessListener(ResultCallback(5) { token ->
                            // the user's ID token, for the server to verify
                            callback.onSuccess(OAuthSDKLoginResult(
                                userId = user.uid,
                                email = user.email,
                                name = user.displayName,
                                avatarUrl = null,
                                idToken = (token as GetTokenResult).token,
                                accessToken = null,
                                loginType = "APPLE"
                            ))
                        })
                        .addOnFailureListener(LoginFailureListener(callback, 1))

                    return Unit
                }
            }
            7 -> {
                val ctx = p1 as OnBackPressedCallback
                val activity = this.target as MainActivity

                // When the activity is the root of its task, the whole task goes to the
                // background. When it is not the root, this branch takes no action.
                if (activity.isTaskRoot) {
                    activity.moveTaskToBack(false)
                }

                return Unit
            }

        }
        // Kinds without a branch, such as 2 to 4, fall through to here with no effect.
        return Unit
    }

}
