package com.jalrilin.android.pay.google

/**
 * 支付核心配置（构建支付请求所需的基础配置）
 */
object PaymentConfig {
    /**
     * 支付类型
     */
    const val PAYMENT_TYPE = "CARD"

    /**
     * 认证方式列表（固定配置，Google Pay接口约束）
     * PAN_ONLY：仅卡号信息，无额外验证
     * CRYPTOGRAM_3DS：带3DS验证的Token化卡片
     */
    val AUTH_METHODS = listOf("PAN_ONLY", "CRYPTOGRAM_3DS")



    /**
     * 默认支持的卡品牌列表（仅当服务端未下发时使用）
     * JCB：日本国际信用卡组织
     * MASTERCARD：万事达专属卡
     * VISA：维萨专属卡
     */
    val DEFAULT_CARD_NETWORKS = listOf("JCB", "MASTERCARD", "VISA")
}
