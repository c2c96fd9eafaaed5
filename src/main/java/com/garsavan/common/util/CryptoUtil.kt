package com.garsavan.common.util

import com.alibaba.wireless.security.open.SecurityGuardManager
import com.alibaba.wireless.security.open.staticdataencrypt.IStaticDataEncryptComponent
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.basic.utils.blankj.Utils

/**
 * 加密工具类
 */
object CryptoUtil {

    // 延迟创建的共享实例
    @JvmField
    val lazyInstance: Lazy<Any> = lazy { Any() }

    /** [data] AES-encrypted, in Base64, with the key SecurityGuard keeps as "pswd_cypto_key"; null if it can't be. */
    fun aesEnc(data: String): String? = try {
        SecurityGuardManager.getInstance(Utils.getApp()).staticDataEncryptComp
            .staticSafeEncrypt(IStaticDataEncryptComponent.ALGORITHM_AES128, "pswd_cypto_key", data, "")
    } catch (e: Exception) {
        LogUtils.e("AES encryption failed: ${e.message}")
        null
    }
}
