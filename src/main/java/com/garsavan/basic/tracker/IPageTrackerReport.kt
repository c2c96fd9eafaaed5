/*
 * Page objects are untyped and may be null; global properties are string pairs, and page
 * properties are free maps, nullable in updatePageProperties.
 */
package com.garsavan.basic.tracker

/** Page tracking: page appear/disappear and the properties that go with the app's events. */
interface IPageTrackerReport {
    fun getGlobalProperty(key: String): String?

    fun pageAppear(aPageObject: Any?)

    fun pageAppearDonotSkip(aPageObject: Any?)

    fun pageDisAppear(aPageObject: Any?)

    fun setGlobalProperty(key: String, value: String)

    fun skipPage(aPageObject: Any?)

    fun turnOffAutoPageTrack()

    fun updateNextPageProperties(args: Map<String, Any?>)

    fun updatePageProperties(aPageObject: Any?, args: Map<String, Any?>?)
}
