/*
 * Serializable model for a currency together with country, province and city codes, mapped by
 * fastjson through the JSONField names; the nested Currency carries code, symbol and display name.
 */
package com.jalrilin.android.home.bean

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so a key absent from the JSON leaves it unset.
 */
class IpCurrencyBean:Serializable {

    //货币
    @JSONField(name = "currency")
    var currency: Currency? = null

    //国家Code
    @JSONField(name = "countryCode")
    var countryCode: String? = null

    //省份Code
    @JSONField(name = "provinceCode")
    var provinceCode: String? = null

    //城市Code
    @JSONField(name = "cityCode")
    var cityCode: String? = null


    /**
     * 货币对象
     */
    class Currency : Serializable {

        //货币Code
        @JSONField(name = "code")
        var code: String? = null

        //货币符号
        @JSONField(name = "symbol")
        var symbol: String? = null

        //货币名称
        @JSONField(name = "name")
        var name: String? = null
    }


}
