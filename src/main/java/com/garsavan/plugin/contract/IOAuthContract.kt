/*
 * The implementation answers the Flutter result itself; authSource and activity may both be null.
 */
package com.garsavan.plugin.contract

import androidx.fragment.app.FragmentActivity
import io.flutter.plugin.common.MethodChannel

/** The app's third-party sign-in, found through ServiceLoader; it answers [result] itself. */
interface IOAuthContract {
    fun performOAuthLogin(authSource: String?, result: MethodChannel.Result, activity: FragmentActivity?)
}
