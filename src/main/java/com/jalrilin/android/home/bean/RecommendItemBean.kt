/*
 * Serializable show card whose helpers turn raw fields into display values: sale-status checks
 * against the companion constants, a localized discount label and a price string with a currency
 * prefix. getDiscountText relies on hasDiscount to filter out empty and full-price values before
 * it parses the number.
 */
package com.jalrilin.android.home.bean

import com.garsavan.basic.language.LanguageBean
import com.garsavan.basic.language.LanguageUtil

import java.io.Serializable

/**
 * 演出卡片项对象
 */
class RecommendItemBean : Serializable {
    /**
     * 项目id
     */
    var id: Long = 0

    /**
     * 演出名称
     */
    var name: String? = null

    /**
     * 演出海报
     */
    var poster: String? = null

    /**
     * 预售状态：1-正常，2-售完，3-缺货
     */
    var saleStatus: Int = 0

    /**
     * 折扣：90表示9折
     */
    var discount: String? = null

    /**
     * 分类名称
     */
    var cateName: String? = null

    /**
     * 场馆名称
     */
    var venueName: String? = null

    /**
     * 城市名称
     */
    var cityName: String? = null

    /**
     * 币种
     */
    var currency: String? = null

    /**
     * 最低价格
     */
    var price: String? = null

    /**
     * 演出日期文本
     */
    var showTime: String? = null

    /**
     * 是否有折扣
     * @return true-有折扣，false-无折扣
     */
    fun hasDiscount(): Boolean = !discount.isNullOrEmpty() && discount != "100"

    /**
     * 状态是否正常
     * @return true-状态正常，false-状态异常
     */
    fun isStatusNormal(): Boolean = saleStatus == STATUS_NORMAL

    /**
     * 状态是否售完
     * @return true-状态售完，false-状态非售完
     */
    fun isStatusSoldOut(): Boolean = saleStatus == STATUS_SOLD_OUT

    /**
     * 状态是否缺货
     * @return true-状态缺货，false-状态非缺货
     */
    fun isStatusNotSale(): Boolean = saleStatus == STATUS_NOT_SALE

    /**
     * 获取折扣的文本
     * @return 折扣的文本，如“8.5折”
     */
    fun getDiscountText(): String? {
        // A discount of "100" means full price, so no label is produced; a null or empty discount
        // also yields null.
        if (!hasDiscount()) {
            return null
        }
        return try {
            // A non-numeric discount makes toIntOrNull return null, so the whole result is null.
            discount?.toIntOrNull()?.let { discount ->
                when (LanguageUtil.getCurrentLanguage()) {
                    // English, Japanese and Korean show the share taken off: a discount of 85
                    // gives "15% off".
                    LanguageBean.LANGUAGE_EN_US -> "${100 - discount}% off"
                    LanguageBean.LANGUAGE_JA_JP -> "${100 - discount}% オフ"
                    LanguageBean.LANGUAGE_KO_KR -> "${100 - discount}% 할인"
                    else -> {
                        // Other languages show the rate in tenths: 90 becomes 9.0 and prints as
                        // "9折", while 85 becomes 8.5, keeps one decimal and prints as "8.5折".
                        val floatDiscount = discount / 10.0
                        if (floatDiscount % 1 == 0.0) {
                            "${floatDiscount.toInt()}折"
                        } else {
                            "%.1f折".format(floatDiscount)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while formatting yields null.
            null
        }
    }

    /**
     * 获取数值对应的价格文本
     */
    fun getPriceText(): String? =
        if (price.isNullOrEmpty()) null else "${currency ?: "HK$"}${price}"

    /**
     * Allowed saleStatus values; the default 0 matches none of the status checks.
     */
    companion object {
        /**
         * 预售状态：正常
         */
        const val STATUS_NORMAL = 1

        /**
         *预售状态：售完
         */
        const val STATUS_SOLD_OUT = 2

        /**
         *预售状态：缺货
         */
        const val STATUS_NOT_SALE = 3
    }

    override fun toString(): String {
        return "NewRecommendItemBean(id=$id, name=$name, cityName=$cityName)"
    }
}
