/*
 * Runs Apple sign-in through Firebase Auth's provider flow. initialize fetches the FirebaseAuth
 * instance, and signIn retries that once if it is still null, then builds an "apple.com" OAuth
 * provider asking for email and name, and starts the activity-based flow. The outcome arrives
 * later: success goes to a ResultCallback built around the caller's callback, and failure goes to
 * LoginFailureListener in its Apple mode (type 0). Only errors thrown while setting up or starting
 * the flow are reported from signIn itself, as Unknown.
 */
package com.garsavan.login.strategy

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider
import com.garsavan.login.model.OAuthLoginError
import com.jalrilin.android.dispatch.ResultCallback
import com.jalrilin.android.dispatch.SwitchFunction

/**
 * Apple 登录策略
 *
 * 使用 Firebase Auth 实现 Apple OAuth 登录
 */
class AppleLoginStrategy : IOAuthLoginStrategy {

    private var firebaseAuth: FirebaseAuth? = null
    private var callback: OAuthLoginCallback? = null

    /**
     * 初始化Apple登录策略
     */
    override fun initialize(activity: FragmentActivity) {
        // Exceptions are logged and swallowed here, so a failed setup shows up only as
        // firebaseAuth staying null, which signIn checks.
        try {
            firebaseAuth = FirebaseAuth.getInstance()
            Log.d("AppleLoginStrategy", "Firebase Auth initialized for Apple Login")
        } catch (e: Exception) {
            Log.e("AppleLoginStrategy", "Failed to initialize Firebase Auth", e)
        }
    }

    /**
     * 启动Apple登录流程
     */
    override fun signIn(activity: FragmentActivity, callback: OAuthLoginCallback) {
        try {
            // Step 1: 检查Firebase Auth是否初始化
            if (firebaseAuth == null) {
                Log.e("AppleLoginStrategy", "FirebaseAuth not initialized, attempting to initialize...")
                // This is a single retry; if the instance is still null, the ConfigurationError
                // and return keep the !! below from being reached.
                initialize(activity)
                if (firebaseAuth == null) {
                    callback.onError(OAuthLoginError.ConfigurationError("Firebase Auth初始化失败"))
                    return
                }
            }

            // Step 2: 使用Firebase Auth实现Apple Sign-In
            val provider = OAuthProvider.newBuilder("apple.com").apply {
                scopes = listOf("email", "name")
            }.build()

            Log.d("AppleLoginStrategy", "Starting Apple sign-in with Firebase...")

            // The call returns before the user finishes, so signIn ends with no result yet
            // delivered.
            firebaseAuth!!
                .startActivityForSignInWithProvider(activity, provider)
                .addOnSuccessListener(
                    ResultCallback(4, SwitchFunction(callback, 6))
                )
                .addOnFailureListener(
                    LoginFailureListener(callback, 0)
                )

        } catch (e: Exception) {
            // This catch covers only synchronous failures while building the provider or starting
            // the flow; sign-in failures come through the failure listener instead.
            Log.e("AppleLoginStrategy", "Unexpected error during Apple login", e)
            val error = OAuthLoginError.Unknown(
                "启动Apple登录失败: ${e.message}",
                e
            )
            callback.onError(error)
        }
    }
}
