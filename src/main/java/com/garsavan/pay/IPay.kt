/*
 * Declares a payment interface that @Keep keeps through code shrinking; goPay takes and returns
 * nullable maps and may throw JSONException.
 */
package com.garsavan.pay

import android.app.Activity
import android.content.Context
import androidx.annotation.Keep
import org.json.JSONException

@Keep
interface IPay {
    @Throws(JSONException::class)
    fun goPay(activity: Activity?, args: Map<String, Any?>?): Map<String, Any?>?
    fun initPay(context: Context)
    fun onDestroy()
}
