/*
 * Runs one Google Pay payment through process-wide singleton state. onReadyToPay takes the
 * device's readiness answer and checks the amount, currency and locale country. It then builds a
 * PaymentDataRequest with gateway tokenization and resolves it against the helper's activity under
 * request code 991. The sheet's answer returns through activityResultCallback, which routes it to
 * handleActivityResult and then unsubscribes itself. Success, cancel and error are each reported
 * as a "native_pay_result" event to Flutter, tagged by "type", before resultCallback is told.
 * helper has to be set before onReadyToPay, because the payment otherwise stops silently.
 */
package com.jalrilin.android.pay.google

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.google.android.gms.common.api.Status
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.idlefish.flutterboost.FlutterBoost
import com.garsavan.biz.uikit.util.ToastUtil
import com.garsavan.common.activity.ActivityResultManager
import com.garsavan.common.build.BuildTypeService
import com.garsavan.trace.TraceManager
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Google Pay集成管理
 *
 * 功能：
 * 1. 保存orderInfo、GooglePayResultCallback和GooglePayHelper
 * 2. 处理支付结果（LOAD_PAYMENT_DATA_REQUEST_CODE）
 *
 * 回调机制：通过GooglePayResultCallback回调支付结果，调用方自己实现处理逻辑
 */
object GooglePay {

    private const val TAG = "GooglePay"
    /**
     * Passed to AutoResolveHelper.resolveTask and matched again in activityResultCallback, so both
     * places must keep the same value.
     */
    private const val LOAD_PAYMENT_DATA_REQUEST_CODE = 991
    /**
     * Ignores every request code but 991 and stays subscribed for those results. It unsubscribes
     * only after handling 991, so each new payment needs it added to
     * ActivityResultManager.callbacks again.
     */
    val activityResultCallback = object : ActivityResultManager.ActivityResultCallback {
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (requestCode == LOAD_PAYMENT_DATA_REQUEST_CODE) handleActivityResult(resultCode, data)
            else return
            // 处理完成后取消订阅
            val origin = ActivityResultManager.callbacks
            // The contains check makes the removal a no-op when the callback has already been
            // taken out.
            if (origin.contains(this)) {
                origin.remove(this)
            }
        }

    }

    // 存储订单信息和回调引用
    /** The arguments of the payment under way. */
    var payArgs: Map<String, Any?>? = null

    /** The outcome told to Flutter without reaching the sheet, or null while a payment is under way. */
    var payResult: Map<String, Any?>? = null

    /**
     * Read only for "orderId" in the success trace.
     */
    var orderInfo: Map<String, Any?>? = null
    /**
     * Told about the outcome only after the matching Flutter event has been sent.
     */
    var resultCallback: GooglePayResultCallback? = null
    /**
     * Supplies the PaymentsClient and the Activity the sheet opens over. While it is null,
     * onReadyToPay returns after the request trace and reports nothing.
     */
    var helper: GooglePayHelper? = null

    /**
     * 支付结果回调接口
     * - onSuccess：支付成功后的回调
     * - onError：支付报错后的回调
     * - onCancel：支付取消后的回调
     */
    interface GooglePayResultCallback {
        fun onSuccess()
        fun onError()
        fun onCancel()
    }

    /**
     * 处理Activity返回结果（框架内部使用）
     *
     * @param resultCode Activity的resultCode
     * @param data 返回的Intent数据
     */
    private fun handleActivityResult(resultCode: Int, data: Intent?) {
        // Result codes other than these three are dropped without any event or callback.
        when (resultCode) {
            Activity.RESULT_OK -> {
                // RESULT_OK with null data, or with data that yields no PaymentData, ends the
                // payment without notifying Flutter or resultCallback.
                data?.let {
                    val paymentData = PaymentData.getFromIntent(it)
                    paymentData?.let { handlePaymentSuccess(it) }
                }
            }

            Activity.RESULT_CANCELED -> {
                Log.d(TAG, "Payment cancelled by user")
                TraceManager.tracePoint("google_pay_cancelled")
                // 使用 flutter_boost 发送 native_pay_result，类型为 cancel
                FlutterBoost.instance().plugin.sendEventToFlutter(
                    "native_pay_result",
                    mapOf("type" to "cancel")
                )
                resultCallback?.onCancel()
            }

            // The Status is read from the extra that AutoResolveHelper attaches. If it is absent,
            // nothing is reported.
            AutoResolveHelper.RESULT_ERROR -> {
                val statusFromIntent =
                    data?.getParcelableExtra<Status>("com.google.android.gms.common.api.AutoResolveHelper.status")
                statusFromIntent?.let {
                    val errorCode = it.statusCode
                    // A null status message is reported as "Unknown error".
                    val errorMessage = it.statusMessage ?: "Unknown error"
                    onPaymentError(errorCode, errorMessage)
                }
            }

            else -> {}
        }
    }

    /**
     * 处理支付成功
     */
    private fun handlePaymentSuccess(paymentData: PaymentData) {
        // A null JSON form ends handling silently, with no event or callback.
        val paymentInfo = paymentData.toJson() ?: return

        try {
            // paymentMethodData, tokenizationData and token are required, and a missing one throws
            // JSONException into the parse-error branch below. info is optional.
            val paymentMethodData = JSONObject(paymentInfo).getJSONObject("paymentMethodData")
            val token = paymentMethodData.getJSONObject("tokenizationData").getString("token")

            // 提取支付信息
            val info = paymentMethodData.optJSONObject("info")
            // optString gives "" for a missing key, so these are null only when info itself is
            // absent.
            val cardNetwork = info?.optString("cardNetwork")
            val cardDetails = info?.optString("cardDetails")
            val billingAddress = info?.optJSONObject("billingAddress")

            val result = GooglePayResult(
                token = token,
                cardNetwork = cardNetwork,
                cardDetails = cardDetails,
                billingAddress = billingAddress?.let {
                    BillingAddress(
                        name = it.optString("name"),
                        address1 = it.optString("address1"),
                        address2 = it.optString("address2"),
                        locality = it.optString("locality"),
                        administrativeArea = it.optString("administrativeArea"),
                        countryCode = it.optString("countryCode"),
                        postalCode = it.optString("postalCode")
                    )
                }
            )

            // Prefixes cardDetails with "****" in the log, since the value is the card's last
            // digits.
            Log.d(TAG, "Payment success - cardNetwork: $cardNetwork, cardDetails: ****$cardDetails")

            // 使用 flutter_boost 发送 native_pay_result，类型为 result
            FlutterBoost.instance().plugin.sendEventToFlutter(
                "native_pay_result",
                mapOf(
                    "paymentToken" to token,
                    "type" to "result"
                )
            )

            TraceManager.trackCustomEvent(
                "cashier",
                "google_pay_success",
                mapOf(
                    "cardNetwork" to cardNetwork,
                    "orderId" to orderInfo?.get("orderId")
                )
            )

            resultCallback?.onSuccess()

        } catch (e: JSONException) {
            // On a parse failure only the log, the trace and resultCallback.onError run. Flutter
            // gets no event from this path.
            Log.e(TAG, "handlePaymentSuccess: Error parsing payment data", e)

            TraceManager.trackCustomEvent(
                "cashier",
                "google_pay_parse_error",
                mapOf("error" to e.message)
            )

            resultCallback?.onError()
        }
    }

    /** Tells Flutter the payment ended with [code] and [message] before the sheet opened. */
    fun notifyResult(code: Int, message: String) {
        // Keeps the reported error in payResult and merges it after "type". For example,
        // notifyResult(-1, "x") sends {type=error, statusCode=-1, statusMessage=x}. Unlike
        // onPaymentError, it shows no toast and records no trace.
        val result = mapOf<String, Any?>("statusCode" to code, "statusMessage" to message)
        payResult = result
        FlutterBoost.instance().plugin.sendEventToFlutter("native_pay_result", mapOf("type" to "error") + result)
        resultCallback?.onError()
    }

    /**
     * The device's readiness answer: opens the payment sheet for [args] (amount, currency, supportCardBrands) with
     * the request code its result is handled under, or reports -2 (not available) or -3 (a field missing).
     */
    fun onReadyToPay(isReadyToPay: Boolean, args: Map<String, Any?>) {
        // The unavailable case shows its own toast and then a second "Payment failed" toast
        // through onPaymentError(-2, ...).
        if (!isReadyToPay) {
            Log.e(TAG, "Google Pay is not available on this device")
            TraceManager.tracePoint("google_pay_not_available")
            ToastUtil.showToast("Google Pay is not available")
            onPaymentError(-2, "Google Pay is not available on this device")
            return
        }
        // The as? casts treat a value that is not a String, such as a number amount, as missing,
        // which gives error -3.
        val amount = args["amount"] as? String
        val currency = args["currency"] as? String
        // the country of the device's locale, such as "US" for en_US
        val countryCode = Locale.getDefault().country.uppercase(Locale.getDefault())
        // Checks run in order, and only the first missing field is reported.
        when {
            amount.isNullOrEmpty() -> return onPaymentError(-3, "Amount is required")
            currency.isNullOrEmpty() -> return onPaymentError(-3, "Currency is required")
            countryCode.isEmpty() -> return onPaymentError(-3, "Country code is required")
        }
        // An absent or empty list becomes null, so buildRequestJson falls back to
        // PaymentConfig.DEFAULT_CARD_NETWORKS. Other elements are turned into text with toString.
        val supportCardBrands = (args["supportCardBrands"] as? List<*>)?.takeIf { it.isNotEmpty() }?.map { it.toString() }
        TraceManager.trackPageEvent(
            "cashier", "google_pay_request_payment",
            mapOf("price" to amount, "currency" to currency, "countryCode" to countryCode, "supportCardBrands" to supportCardBrands)
        )
        val helper = helper ?: return
        // When BuildTypeService is unavailable the build counts as non-release, so the second
        // gateway merchant id is used and merchantId is left out.
        val release = BuildTypeService.getInstance()?.isRelease() ?: false
        val gateway = JSONObject().put("gateway", "alipayintl")
            .put("gatewayMerchantId", if (release) "GATEWAY_MERCHANT_ID_1" else "GATEWAY_MERCHANT_ID_2")
        // Re-parses the base CARD method and adds PAYMENT_GATEWAY tokenization with the gateway
        // parameters built above.
        val paymentMethod = JSONObject(GooglePayHelper.buildRequestJson(supportCardBrands).toString())
            .put("tokenizationSpecification", JSONObject().put("type", "PAYMENT_GATEWAY").put("parameters", gateway))
        val merchantInfo = JSONObject().put("merchantName", "Example Merchant")
        if (release) merchantInfo.put("merchantId", "GOOGLE_PAY_MERCHANT_ID")
        // Builds an API 2.0 request. totalPrice is passed exactly as the string received, and
        // totalPriceStatus is FINAL.
        val request = JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)
            .put("allowedPaymentMethods", JSONArray().put(paymentMethod))
            .put(
                "transactionInfo", JSONObject().put("totalPrice", amount).put("totalPriceStatus", "FINAL")
                    .put("countryCode", countryCode).put("currencyCode", currency)
            )
            .put("merchantInfo", merchantInfo)
        // The sheet's result comes back to the activity's onActivityResult under request code 991
        // and reaches handleActivityResult through activityResultCallback.
        AutoResolveHelper.resolveTask(
            helper.paymentsClient.loadPaymentData(PaymentDataRequest.fromJson(request.toString())),
            helper.activity,
            LOAD_PAYMENT_DATA_REQUEST_CODE
        )
    }

    /**
     * 处理支付错误
     */
    private fun onPaymentError(errorCode: Int, errorMessage: String) {
        // Runs in a fixed order: log, trace, toast, the Flutter error event with the code and
        // message, and then resultCallback.onError.
        Log.e(TAG, "Payment error - code: $errorCode, message: $errorMessage")

        TraceManager.trackCustomEvent(
            "cashier",
            "google_pay_error",
            mapOf(
                "statusCode" to errorCode,
                "statusMessage" to errorMessage
            )
        )

        ToastUtil.showToast("Payment failed: $errorMessage")

        // 使用 flutter_boost 发送 native_pay_result，类型为 error
        FlutterBoost.instance().plugin.sendEventToFlutter(
            "native_pay_result",
            mapOf(
                "type" to "error",
                "statusCode" to errorCode,
                "statusMessage" to errorMessage
            )
        )
        resultCallback?.onError()
    }


    /**
     * Google Pay支付结果数据类
     */
    data class GooglePayResult(
        val token: String,                      // 支付Token
        val cardNetwork: String?,               // 卡片网络（VISA、MASTERCARD等）
        val cardDetails: String?,               // 卡片后4位
        val billingAddress: BillingAddress?     // 账单地址
    )

    /**
     * 账单地址信息
     */
    data class BillingAddress(
        val name: String?,
        val address1: String?,
        val address2: String?,
        val locality: String?,
        val administrativeArea: String?,
        val countryCode: String?,
        val postalCode: String?
    )
}
