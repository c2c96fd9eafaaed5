/*
 * Handles a value delivered by an asynchronous callback in one of two modes picked by selector.
 * Mode 0 only logs the received flag together with the cookie string held in target. Every other
 * mode reads a string from the page, parses it into an H5CsrInfoBean, and stamps it with the
 * signed-in account's mixId and xsrfToken. It then passes the bean and the fragment held in target
 * to ImsH5ContainerFragment.updateCrsTokenInLocalStorage. If parsing yields no bean, a new bean
 * holding only the token is written instead.
 */
package com.garsavan.common.h5windvane

import android.webkit.ValueCallback
import com.alibaba.pictures.cornerstone.proxy.LogProxy
import com.alibaba.pictures.dolores.DoloresBusiness
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.common.account.IMSAccount
import com.garsavan.common.h5windvane.bean.H5CsrInfoBean
import com.garsavan.common.h5windvane.bean.XSRFToken

class TokenValueCallback<T>(val target: Any?, val selector: Int) : ValueCallback<T> {

    override fun onReceiveValue(result: T) {
        when (selector) {
            0 -> {
                // Both casts here throw ClassCastException if the caller pairs selector 0 with
                // values of other types.
                val addAccessToken =  result as Boolean?
                val url =  "https://g.alicdn.com"
                val cookie =  target as String?
                LogProxy.instance.debug("MaiSeatCookieManager", "set cookie ====> : $addAccessToken url  ====> : $url  cookie ====> : $cookie")
                return
            }
            else -> {
                // A null result makes this non-null cast throw, so this mode needs a string.
                val value = result as String
                LogUtils.log("H5ContainerFragment", "updateCrsTokenInLocalStorageIfNeed localStorage get value: ".plus(value.trim(*charArrayOf())))
                // Each backslash-and-quote pair is deleted, both characters, before the text is
                // parsed.
                val str = value.trim(*charArrayOf()).replace("\\\"", "")
                var csrInfoBean: H5CsrInfoBean?
                
                try {
                    // A null converter short-circuits to null, which leads to the fallback branch
                    // below, the same as a parse failure.
                    csrInfoBean = DoloresBusiness.Companion.getJsonConverter()?.parseJson(str, H5CsrInfoBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    csrInfoBean = null
                }
                // In this mode target must be the fragment; anything else throws here after
                // parsing has already run.
                val fragment =  target as ImsH5ContainerFragment
                if (csrInfoBean != null) {
                    csrInfoBean.token = XSRFToken(
                        IMSAccount.getCurrentUser().mixId,
                        IMSAccount.getCsrInfo().xsrfToken
                    )
                    // The nested token is replaced only when one already exists, so nested data
                    // without a token stays without one.
                    if (csrInfoBean.data?.token != null) {
                        csrInfoBean.data?.token = XSRFToken(
                            IMSAccount.getCurrentUser().mixId,
                            IMSAccount.getCsrInfo().xsrfToken
                        )
                    }
                    ImsH5ContainerFragment.updateCrsTokenInLocalStorage(fragment, csrInfoBean)
                } else {
                    // The fallback bean carries only the token, so any other fields of the stored
                    // value are not written back.
                    val token = XSRFToken(
                        IMSAccount.getCurrentUser().mixId,
                        IMSAccount.getCsrInfo().xsrfToken
                    )
                    ImsH5ContainerFragment.updateCrsTokenInLocalStorage(fragment, H5CsrInfoBean(token))
                }
            }
        }
    }
}
