package com.garsavan.basic.manager

import androidx.annotation.Keep
import java.security.NoSuchAlgorithmException

/**
 * 网络请求策略，主要为安全字段计算提供策略
 */
@Keep
interface INetworkStrategy : IAppStrategy {

    /**
     * 获取安全校验字段
     * 用于网络请求安全校验。
     */
    @Throws(NoSuchAlgorithmException::class)
    fun getSecurityFactors(apiName: String, preData: String, methodName: String, useWua: Boolean): Map<String, String>
}
