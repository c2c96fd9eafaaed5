/*
 * Holds a city name and its status text; toString prints both under the label CityBean.
 */
package com.jalrilin.android.home.bean

import java.io.Serializable

class CityTagBean : Serializable {
    var cityName: String? = null
    var status: String? = null
    override fun toString(): String {
        return "CityBean(cityName=$cityName, status=$status)"
    }
}
