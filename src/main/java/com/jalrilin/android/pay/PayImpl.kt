/*
 * Dispatches a payment request to one of several flows, keyed by the string paymentMethodType in
 * the args map, and answers with a map holding a "success" flag. Google Pay ("2004") stores the
 * args on the shared GooglePay object and adds its activity result callback to
 * ActivityResultManager once. It then asks the payments client whether it can pay and passes the
 * answer to GooglePay.onReadyToPay. Card pay ("2000") routes an in-app URL, and "2001" and "2002"
 * delegate to AliPay. Any other code tries to open a third-party app by scheme URL and otherwise
 * opens a URL outside the app.
 */
package com.jalrilin.android.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.auto.service.AutoService
import com.garsavan.basic.nav.ImsRouter
import com.garsavan.common.activity.ActivityResultManager
import com.garsavan.common.nav.init.RouterUtils
import com.garsavan.pay.IPay
import com.garsavan.trace.TraceManager
import com.jalrilin.android.pay.ali.AliPay
import com.jalrilin.android.pay.google.GooglePay
import com.jalrilin.android.pay.google.GooglePayHelper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@AutoService(IPay::class)
class PayImpl : IPay {

    override fun initPay(context: Context) {

    }

    /**
     * Returns null when args is null or paymentMethodType is not a String. Otherwise "success"
     * only reports whether a flow was started. For Google Pay that value is returned before the
     * asynchronous readiness check finishes.
     */
    @Throws(JSONException::class)
    override fun goPay(activity: Activity?, args: kotlin.collections.Map<kotlin.String, kotlin.Any?>?): kotlin.collections.Map<kotlin.String, kotlin.Any?>? {
        Log.e("PayTag", "PayImpl  goPay: args = $args")


        if (args != null) {
            val paymentMethodType = args["paymentMethodType"]
            if (paymentMethodType is String) {
                TraceManager.traceEvent(
                    "cashier", "pay_impl_go_pay", mapOf(
                        "paymentMethodType" to paymentMethodType
                    )
                )
                // Known codes return from inside their branch; any other string falls through to
                // the generic app-pay path below.
                when (paymentMethodType) {
                    // 谷歌支付
                    "2004" -> {
                        if (activity != null) {
                            // Resets the shared result and records these args on the GooglePay
                            // object before the asynchronous readiness check starts.
                            GooglePay.payResult = null
                            GooglePay.payArgs = args
                            // The helper is built with the first activity seen and reused on later
                            // calls, even when a different activity is passed.
                            if (GooglePay.helper == null) {
                                GooglePay.helper = GooglePayHelper(activity)
                            }
                            TraceManager.traceEvent(
                                "cashier", "google_pay_start", mapOf(
                                    "orderId" to args["orderId"],
                                    "amount" to args["amount"],
                                    "currency" to args["currency"],
                                    "supportCardBrands" to args["supportCardBrands"],
                                )
                            )
                            // register the activity result callback only once
                            val activityResult = GooglePay.activityResultCallback
                            val activityResults = ActivityResultManager.activityResults
                            // Adds the callback only when the list does not already hold it, so
                            // repeated goPay calls do not register it twice.
                            if (!activityResults.contains(activityResult)) {
                                activityResults.add(activityResult)
                            }
                            GooglePay.helper?.let { helper ->
                                val callback: (Boolean) -> Unit = { isReadyToPay ->
                                    GooglePay.onReadyToPay(isReadyToPay, args)
                                }
                                // Builds the readiness JSON with apiVersion 2 and apiVersionMinor
                                // 0, plus allowedPaymentMethods holding the single entry from
                                // buildRequestJson(null); copying through toString gives a
                                // separate object with the same two version fields.
                                val baseRequest = JSONObject()
                                baseRequest.put("apiVersion", 2)
                                baseRequest.put("apiVersionMinor", 0)
                                val readyToPayJson = JSONObject(baseRequest.toString())
                                readyToPayJson.put(
                                    "allowedPaymentMethods",
                                    JSONArray().put(GooglePayHelper.buildRequestJson(null))
                                )
                                val request = IsReadyToPayRequest.fromJson(readyToPayJson.toString())
                                // The check completes asynchronously; a failed task or any result
                                // other than true reaches onReadyToPay as not ready.
                                helper.paymentsClient.isReadyToPay(request)
                                    .addOnCompleteListener { task ->
                                        callback(task.isSuccessful && task.result == true)
                                    }
                            }
                            return mutableMapOf(
                                "success" to true
                            )
                        }
                        // Reached only when activity is null; the failure goes to
                        // GooglePay.notifyResult with code -1 and is also returned to the caller.
                        Log.e("GooglePay", "goPay: activity or args is null")
                        GooglePay.notifyResult(-1, "Invalid parameters")
                        return mutableMapOf(
                            "success" to false,
                            "message" to "Invalid parameters"
                        )
                    }
                    // 卡支付
                    "2000" -> {
                        val normalUrl = args["normalUrl"] as? String
                        val applinkUrl = args["applinkUrl"] as? String
                        TraceManager.traceEvent(
                            "cashier", "card_pay_go_pay", mapOf(
                                "normalUrl" to normalUrl,
                                "applinkUrl" to applinkUrl,
                            )
                        )
                        // A non-empty applinkUrl wins over normalUrl; for example, applinkUrl ""
                        // with normalUrl "x" routes "x".
                        var url: String? = normalUrl
                        if (!TextUtils.isEmpty(applinkUrl)) {
                            url = applinkUrl
                        }
                        Log.e("PayTag", "CardPay goPay: url = $url")
                        url?.let {
                            val routerUri = Uri.parse(url)
                            ImsRouter.dispatchRoute(routerUri, null)
                        }
                        // Returns success true even when both URLs are null and nothing was
                        // routed.
                        return mutableMapOf(
                            "success" to true
                        )
                    }
                    // ali
                    "2001" -> {
                        // Codes "2001" and "2002" both take the same AliPay flow.
                        return AliPay.goPay(activity, args)
                    }
                    // ali
                    "2002" -> {
                        return AliPay.goPay(activity, args)
                    }

                }
                // The generic path needs an activity for the package query and startActivity, so a
                // null activity fails here with no trace event.
                if (activity === null) {
                    return mutableMapOf(
                        "success" to false
                    )
                }

                val appIdentifier = args["appIdentifier"] as? String
                val schemeUrl = args["schemeUrl"] as? String

                val normalUrl = args["normalUrl"] as? String
                val applinkUrl = args["applinkUrl"] as? String

                TraceManager.traceEvent(
                    "cashier", "app_pay_go_pay", mapOf(
                        "appIdentifier" to appIdentifier,
                        "schemeUrl" to schemeUrl,
                        "normalUrl" to normalUrl,
                        "applinkUrl" to applinkUrl,
                    )
                )


                // The result only reflects whether a scheme launch or an outside URL open was
                // attempted.
                val success = tryOpenSchemeUrl(activity, appIdentifier, schemeUrl, normalUrl, applinkUrl)
                return mutableMapOf(
                    "success" to success
                )
            }
        }
        return null
    }

    override fun onDestroy() {

    }

    /**
     * Tries the scheme URL only when appIdentifier and schemeUrl are both non-null. It starts an
     * ACTION_VIEW intent limited to that package if some activity there resolves it. Otherwise, or
     * after any exception, it falls back to opening applinkUrl or normalUrl outside the app. It
     * returns false only when normalUrl is null and applinkUrl is null or empty.
     */
    private fun tryOpenSchemeUrl(
        activity: Activity,
        appIdentifier: String?,
        schemeUrl: String?,
        normalUrl: String?,
        applinkUrl: String?
    ): Boolean {
        try {
            if (appIdentifier != null) {
                // 尝试通过 url 打开第三方 app
                if (schemeUrl != null) {
                    val schemeUri = Uri.parse(schemeUrl)
                    val intent = Intent(Intent.ACTION_VIEW, schemeUri).apply {
                        // setPackage limits resolution to the app named by appIdentifier, so no
                        // other app can take the scheme URI.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        setPackage(appIdentifier);
                    }
                    val pm = activity.packageManager;
                    // An empty list means no activity in that package handles the URI, and control
                    // drops to the URL fallback.
                    val infos = pm.queryIntentActivities(intent, 0)

                    Log.e(
                        "PayTag",
                        "AliPay tryOpenSchemeUrl: appIdentifier = $appIdentifier schemeUrl = $schemeUrl"
                    )


                    if (infos.isNotEmpty()) {
                        activity.startActivity(intent);
                        TraceManager.tracePoint("app_pay_open_by_scheme_url_success")
                        return true
                    }
                }



            }
        } catch (e: Exception) {
            // Exceptions from parsing, querying or starting the activity are only printed, and the
            // URL fallback below still runs.
            e.printStackTrace()
        }


        var url: String? = normalUrl
        if (!TextUtils.isEmpty(applinkUrl)) {
            url = applinkUrl
        }
        Log.e("PayTag", "AliPay openOutSide: url = $url")
        url?.let {
            val routerUri = Uri.parse(url)
            RouterUtils.openOutside(routerUri)
            // Returning inside let ends the function, so false is reached only when url is null.
            return true
        }
        return false
    }
}
