package unnamed

import app.click.ActionInvoker
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.internal.NavGraphImpl
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.garsavan.basic.utils.toBundle
import com.garsavan.basic.utils.blankj.ext.OnNetworkStatusListenerBuilder
import com.garsavan.biz.uikit.util.ToastUtil
import com.garsavan.common.build.BuildTypeService
import com.garsavan.common.network.proxycheck.NetProxyObserver
import com.garsavan.flutter.FlutterNavDialogFragment
import com.garsavan.login.model.OAuthLoginError
import com.garsavan.login.strategy.LoginFailureListener
import com.garsavan.login.strategy.OAuthLoginCallback
import com.garsavan.trace.TraceManager
import com.jalrilin.android.pay.google.GooglePay
import com.jalrilin.android.pay.google.GooglePayHelper
import com.jalrilin.android.ui.MainActivity
import com.jalrilin.android.ui.MainFragment
import io.flutter.plugin.common.BasicMessageChannel
import java.util.Locale
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.future.a
import kotlinx.coroutines.internal.b
import kotlinx.coroutines.tasks.c
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.modules.SerializersModuleCollector
import org.json.JSONArray
import org.json.JSONObject
import kotlin.jvm.internal.Ref

/**
 * Single-argument callback whose behaviour is selected by [kind]; [target] is the captured value.
 */
class SwitchFunction(val target: Any?, val kind: Int)
    : (Any?) -> Any?
{
    /**
     * Each branch casts both target and p1 to the types its kind expects, so a SwitchFunction
     * built with a mismatched pair throws ClassCastException here.
     */
    override operator fun invoke(p1: Any?): Any?
    {
        when (this.kind) {
            0 -> {
                val arg: Result<String> = p1 as Result<String>;
                val exception = arg.exceptionOrNull()

                val reply : BasicMessageChannel.Reply<Any> = this.target as BasicMessageChannel.Reply<Any>;
                if(exception != null) {
                    // An error reply is always a three-element list of code, message and details,
                    // so the receiving side can tell it apart from a success reply.
                    val _ret = if (exception is FlutterError) {
                         listOf((exception as FlutterError).code, (exception as FlutterError).message, (exception as FlutterError).details)
                    } else {
                        val strArr = arrayOfNulls<String?>(3)
                        strArr[0] = exception.javaClass.getSimpleName()
                        strArr[1] = exception.toString()
                        // Details join the cause and the full stack trace into one string, because
                        // a reply list carries only plain values.
                        strArr[2] = "Cause: " + exception.cause +
                            ", Stacktrace: " + Log.getStackTraceString(exception as Throwable)

                         listOf(*strArr)
                    }

                    reply.reply(_ret)
                } else {
                    val resultNullable = arg.getOrNull()
                    val result = if (!arg.isFailure) resultNullable else null

                    // A success is wrapped in a one-element list, even when the value is null.
                    reply.reply(listOf(result))
                }

                return Unit
            }

             1 -> {
                 val ctx = p1 as OnNetworkStatusListenerBuilder
                 val instance = this.target as NetProxyObserver
                 val action = ActionInvoker(instance, 1)
                 ctx.action = action
                 return Unit
             }

            2 -> {
                val route = p1 as String
                val ref = this.target as Ref.ObjectRef<*>
                // Kinds 2–4 and 10–16 pass target and p1 unchanged to a static helper and return
                // its result.
                return NavGraphNavigator.c(ref, route)
            }

            3 -> {
                val navigator = this.target as FragmentNavigator
                val backStackEntry = p1 as NavBackStackEntry;
                return FragmentNavigator.i(navigator, backStackEntry)
            }

            4 -> {
                return NavGraphImpl.b(this.target, p1 as NavDestination)
            }

            5 -> {
                val source = p1 as Map<Any, Any>
                val args = toBundle(source, false)

                val fragment = this.target as FlutterNavDialogFragment

                // The listener must register this same key to receive the bundle.
                fragment.setFragmentResult("key_flutterBackData", args)
                return Unit
            }
            6 -> {
                val arg = p1 as AuthResult
                Log.d("AppleLoginStrategy", "Apple sign-in successful")

                val user = arg.F()
                val callback = this.target as OAuthLoginCallback

                // When no user is present, the callback gets an Unknown error and nothing more is
                // called.
                if (user == null) {
                    callback.onError(OAuthLoginError.Unknown("未获取到用户信息"))
                    return Unit
                } else {
                    val app = FirebaseApp.d(user.c)
                    FirebaseAuth.getInstance(app)
                        .f(user, false)
                        .addOnSuccessListener(ResultCallback(5, androidx.navigation.b_2(user, callback, 1)))
                        .addOnFailureListener(LoginFailureListener(callback, 1))

                    return Unit
                }
            }
            7 -> {
                val ctx = p1 as OnBackPressedCallback
                val activity = this.target as MainActivity

                // The activity is moved back only when it is the task root; otherwise this handler
                // does nothing, and the back press still counts as handled.
                if (activity.isTaskRoot) {
                    activity.moveTaskToBack(false)
                }

                return Unit
            }

            8 -> {
                val position = p1 as Int

                val fragment = this.target as MainFragment
                // The page jumps without a smooth-scroll animation. The tab bar update is posted
                // so that it runs later on the UI thread, after this call returns.
                fragment.binding.viewPager.setCurrentItem(position, false)
                fragment.binding.tabBar.post(androidx.core.content.res.a_2(fragment, position, 2))

                return Unit
            }

            9 -> {
                // Here p1 reports whether Google Pay is available. False reports error -2; any
                // missing field below reports -3.
                val paymentStarted = p1 as Boolean

                if (paymentStarted) {
                    val config = this.target as Map<String, Any?>?

                    val priceC = config?.get("amount")
                    // A value that is not a String, such as a number, is treated as missing.
                    val amount : String? = if (priceC is String) priceC else {
                        null
                    }

                    val currencyC = config?.get("currency")
                    val currency : String? = if (currencyC is String) currencyC else {
                        null
                    }

                    // The country comes from the device locale, not from config; for example en_US
                    // gives "US". A locale with no region yields an empty string and is rejected
                    // below.
                    val currentCountryCode = Locale.getDefault().country
                    val countryCode = currentCountryCode.uppercase(java.util.Locale.getDefault())

                    // Checks run in the order amount, currency, country. Only the first failure is
                    // reported, and no request is sent.
                    if (amount == null || amount.length == 0) {
                        Log.e("GooglePay", "requestPayment: amount is null or empty")
                        GooglePay.onPaymentError(-3, "Amount is required")
                    } else if (currency == null || currency.length == 0) {
                        Log.e("GooglePay", "requestPayment: currency is null or empty")
                        GooglePay.onPaymentError(-3, "Currency is required")
                    } else if (countryCode == null || countryCode.length == 0) {
                        Log.e("GooglePay", "requestPayment: countryCode is null or empty")
                        GooglePay.onPaymentError(-3, "Country code is required")
                    } else {
                        val _supportCardBrands = config?.get("supportCardBrands")
                        var supportCardBrands: List<*>? = if (_supportCardBrands is List<*>) _supportCardBrands else {
                            null
                        }

                        // An empty brand list becomes null, so the helper receives null rather
                        // than an empty list.
                        if (supportCardBrands != null) {
                            if (supportCardBrands.isEmpty()) {
                                supportCardBrands = null
                            }
                        }

                        Log.d(
                            "GooglePay",
                            "requestPayment: price=" + amount + ", currency=" + currency + ", countryCode=" + countryCode + ", supportCardBrands=" + supportCardBrands
                        )
                        // The trace event is sent before the helper check, so it is recorded even
                        // when no request follows.
                        TraceManager.trackPageEvent(
                            "cashier", "google_pay_request_payment", mapOf(
                                Pair("price", amount),
                                Pair("currency", currency),
                                Pair("countryCode", countryCode),
                                Pair("supportCardBrands", supportCardBrands)
                            )
                        )

                        // Nothing is requested while no helper is attached
                        val helper = GooglePay.helper ?: return Unit

                        val requestData = JSONObject()
                        requestData.put("apiVersion", 2)
                        requestData.put("apiVersionMinor", 0)

                        // The request is copied through its JSON text, so later puts change only
                        // the copy.
                        var requestDataObj = JSONObject(requestData.toString())
                        val paymentMethods = JSONArray()

                        val paymentMethod = GooglePayHelper.buildRequestJson(supportCardBrands)
                        // The built method JSON is copied the same way before the tokenization
                        // spec is added.
                        var paymentMethodObject = JSONObject(paymentMethod.toString())
                        val tokenizationSpec = JSONObject()
                        tokenizationSpec.put("type", "PAYMENT_GATEWAY")

                        val gatewayParams = JSONObject()
                        gatewayParams.put("gateway", "alipayintl")

                        // Release and non-release builds use different gateway merchant ids. This
                        // must agree with the merchantInfo check below.
                        val merchantId = if (
                            BuildTypeService.getInstance()?.isRelease() ?: false
                        ) "GATEWAY_MERCHANT_ID_1" else "GATEWAY_MERCHANT_ID_2"

                        gatewayParams.put("gatewayMerchantId", merchantId)
                        tokenizationSpec.put("parameters", gatewayParams)
                        paymentMethodObject.put("tokenizationSpecification", tokenizationSpec)
                        // allowedPaymentMethods always holds exactly one entry.
                        requestDataObj.put("allowedPaymentMethods", paymentMethods.put(paymentMethodObject))

                        val transactionInfo = JSONObject()
                        // totalPrice is passed on as the string received from config, without
                        // reformatting.
                        transactionInfo.put("totalPrice", amount)
                        transactionInfo.put("totalPriceStatus", "FINAL")
                        transactionInfo.put("countryCode", countryCode)
                        transactionInfo.put("currencyCode", currency)
                        requestDataObj.put("transactionInfo", transactionInfo)

                        val merchantInfo = JSONObject()
                        merchantInfo.put("merchantName", "Example Merchant")

                        // merchantId is only added in release builds.
                        if (BuildTypeService.getInstance()?.isRelease() ?: false) {
                            merchantInfo.put("merchantId", "GOOGLE_PAY_MERCHANT_ID")
                        }

                        requestDataObj.put("merchantInfo", merchantInfo)

                        val info = requestDataObj.toString()

                        val request = PaymentDataRequest()
                        request.i = true

                        // info comes from toString and is never null here, so this check always
                        // passes.
                        Preconditions.h(
                            info,
                            "paymentDataRequestJson cannot be null!"
                        )
                        request.j = info

                        val paymentsClient = helper.paymentsClient
                        val completableFuture = paymentsClient.d(request)

                        // 991 is the code that identifies this request. Any result handling for it
                        // in helper.activity must use the same number.
                        AutoResolveHelper.a(completableFuture, helper.activity, 991)
                    }
                } else {
                    Log.e("GooglePay", "Google Pay is not available on this device")
                    TraceManager.trackEvent("google_pay_not_available")
                    ToastUtil.showToast("Google Pay is not available")
                    GooglePay.onPaymentError(-2, "Google Pay is not available on this device")
                }

                return Unit
            }

            10 -> {
                val tch : CompletableFuture<*> = this.target as CompletableFuture<*>
                return a(tch, p1 as Throwable)
            }

            11 -> {
                return b(this.target as Function1<*, *>, p1 as Throwable)
            }

            12 -> {
                return c((this.target as CancellationTokenSource), p1 as Throwable)
            }

            13 -> {
                return SerialDescriptorImpl.b(this.target as SerialDescriptorImpl, p1 as Int)
            }

            14 -> {
                return ObjectSerializer.a(this.target as ObjectSerializer, p1 as ClassSerialDescriptorBuilder)
            }

            15 -> {
                return PluginGeneratedSerialDescriptor.a(this.target as PluginGeneratedSerialDescriptor, p1 as Int)
            }

            16 -> {
                return TripleSerializer.a(this.target as TripleSerializer, p1 as ClassSerialDescriptorBuilder)
            }

            else -> {
                // Any kind outside 0–16, negatives included, ends here.
                return SerializersModuleCollector.DefaultImpls.a(this.target as KSerializer<*>, p1 as List<*>)
            }
        }
    }

}
