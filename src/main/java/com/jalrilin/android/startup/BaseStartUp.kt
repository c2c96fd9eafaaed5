package com.jalrilin.android.startup

import com.garsavan.basic.startup.AndroidStartup

/**
 * Sets the result type to Any? for steps that return their own name as a marker.
 */
abstract class BaseStartUp : AndroidStartup<Any?>() {
    companion object
}
