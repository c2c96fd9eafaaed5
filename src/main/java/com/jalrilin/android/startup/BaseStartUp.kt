package com.jalrilin.android.startup

import com.garsavan.basic.startup.AndroidStartup

/**
 * Sets the result type to String? for steps that return their own name as a marker.
 */
abstract class BaseStartUp : AndroidStartup<String?>() {
    companion object
}
