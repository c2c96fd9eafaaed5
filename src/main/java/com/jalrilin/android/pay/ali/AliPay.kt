/*
 * Opens an AliPay payment through another app. It first starts the scheme URL in the package named
 * by appIdentifier when that package can handle it. Otherwise it opens applinkUrl or normalUrl
 * outside the app through RouterUtils. Every path returns a new LinkedHashMap whose only key,
 * "success", is false for a null activity or when no fallback URL is set.
 */
package com.jalrilin.android.pay.ali

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.garsavan.common.nav.init.RouterUtils
import com.garsavan.trace.TraceManager

object AliPay {

     /**
      * Follows the same steps as PayImpl's generic path but traces its own event names and wraps
      * each result in a LinkedHashMap.
      */
     fun goPay(activity: Activity?, args: kotlin.collections.Map<kotlin.String, kotlin.Any?>): kotlin.collections.LinkedHashMap<String, Any> {

        if (activity === null) {
            return LinkedHashMap<String, Any>(
                mapOf(
                    "success" to false
                )
            )
        }


        val appIdentifier = args["appIdentifier"] as? String
        val schemeUrl = args["schemeUrl"] as? String

        val normalUrl = args["normalUrl"] as? String
        val applinkUrl = args["applinkUrl"] as? String

        TraceManager.traceEvent(
            "cashier", "ali_pay_go_pay", mapOf(
                "appIdentifier" to appIdentifier,
                "schemeUrl" to schemeUrl,
                "normalUrl" to normalUrl,
                "applinkUrl" to applinkUrl,
            )
        )

        try {
            // The scheme launch is attempted only when both appIdentifier and schemeUrl are
            // non-null.
            if (appIdentifier != null) {
                // 尝试通过 url 打开阿里的支付宝
                if (schemeUrl != null) {
                    val schemeUri = Uri.parse(schemeUrl)
                    val intent = Intent(Intent.ACTION_VIEW, schemeUri).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        setPackage(appIdentifier);
                    }
                    val pm = activity.packageManager;
                    // An empty list means no activity in that package resolves the URI, so control
                    // falls to the URL fallback.
                    val infos = pm.queryIntentActivities(intent, 0)

                    Log.e(
                        "PayTag",
                        "AliPay tryOpenSchemeUrl: appIdentifier = $appIdentifier schemeUrl = $schemeUrl"
                    )


                    if (infos.isNotEmpty()) {
                        activity.startActivity(intent);
                        TraceManager.tracePoint("ali_pay_open_by_scheme_url_success")
                        return LinkedHashMap<String, Any>(
                            mutableMapOf(
                                "success" to true
                            )
                        )
                    }
                }


            }
        } catch (e: Exception) {
            // Failures while parsing or launching are only printed, and the fallback below still
            // runs.
            e.printStackTrace()
        }

        // A non-empty applinkUrl takes precedence over normalUrl; when both are null, the result
        // is success false.
        var url: String? = normalUrl
        if (!TextUtils.isEmpty(applinkUrl)) {
            url = applinkUrl
        }
        Log.e("PayTag", "AliPay openOutSide: url = $url")
        url?.let {
            val routerUri = Uri.parse(url)
            RouterUtils.openOutside(routerUri)
            return LinkedHashMap<String, Any>(
                mutableMapOf(
                    "success" to true
                )
            )
        }
        return LinkedHashMap<String, Any>(
            mutableMapOf(
                "success" to false
            )
        )
    }
}
