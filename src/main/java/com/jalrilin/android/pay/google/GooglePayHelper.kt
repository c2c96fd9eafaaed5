/*
 * Holds the Activity a payment runs over and lazily creates a Wallet PaymentsClient for it. The
 * client uses the production environment on release builds and the test environment otherwise. The
 * companion builds the base CARD payment method that GooglePay extends with tokenization, using
 * the given card networks or PaymentConfig's defaults.
 */
package com.jalrilin.android.pay.google

import android.app.Activity
import android.util.Log
import com.garsavan.common.build.BuildTypeService
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import org.json.JSONArray
import org.json.JSONObject

/**
 * Google Pay独立辅助类
 *
 * 核心功能：
 * 1. 创建WalletClient
 * 2. 构建支付请求（支持使用服务端下发的卡品牌列表，使用公共PaymentConfig.DEFAULT_CARD_NETWORKS作为兜底）
 */
class GooglePayHelper(val activity: Activity) {

    companion object {
        private const val TAG = "GooglePayHelper"

        /**
         * A null or empty list gives ["JCB","MASTERCARD","VISA"], while ["VISA"] is used as given.
         * The method always asks for a full billing address and never for a phone number.
         */
        fun buildRequestJson(supportedCardNetworks: List<String>?): JSONObject {
            val cardNetworks = if (!supportedCardNetworks.isNullOrEmpty()) {
                Log.d(TAG, "使用服务端下发的卡品牌列表: $supportedCardNetworks")
                supportedCardNetworks
            } else {
                val defaultCardNetworks = PaymentConfig.DEFAULT_CARD_NETWORKS
                Log.d(TAG, "使用兜底卡品牌列表: $defaultCardNetworks")
                defaultCardNetworks
            }

            return JSONObject().apply {
                put("type", PaymentConfig.PAYMENT_TYPE)
                put("parameters", JSONObject().apply {
                    put("allowedAuthMethods", JSONArray(PaymentConfig.AUTH_METHODS))
                    put("allowedCardNetworks", JSONArray(cardNetworks))
                    put("billingAddressRequired", true)  // 要求获取账单地址
                    put("billingAddressParameters", JSONObject().apply {
                        put("format", "FULL")  // 获取完整的账单地址
                        put("phoneNumberRequired", false)  // 不要求手机号
                    })
                })
            }
        }
    }

    /**
     * Created on first access and tied to this activity. The environment is fixed at that moment,
     * and a null BuildTypeService selects the test environment.
     */
    val paymentsClient: PaymentsClient by lazy {
        val builder = Wallet.WalletOptions.Builder()
            // 正式包走生产环境，其余走测试环境
            .setEnvironment(if (BuildTypeService.getInstance()?.isRelease() == true) WalletConstants.ENVIRONMENT_PRODUCTION else WalletConstants.ENVIRONMENT_TEST)
        Wallet.getPaymentsClient(
            activity,
            builder.build()
        )
    }

}
