package com.garsavan.basic.manager

/** The app's AppsFlyer calls. */
interface IAppsFlyerService {
    fun logEvent(eventName: String, eventValues: Map<String, Any>?)

    fun setUserId(userId: String)

    fun setUserProperty(propertyName: String, propertyValue: String)

    fun getAppsFlyerUID(): String?
}
