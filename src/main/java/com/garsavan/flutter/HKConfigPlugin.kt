/*
 * Only wraps the messenger it is given; registerWith is the only way to build one, since the
 * constructor is private.
 */
package com.garsavan.flutter

import io.flutter.plugin.common.BinaryMessenger

/** The Flutter main project's config plugin, on the engine's messenger. */
class HKConfigPlugin private constructor(val messenger: BinaryMessenger) {
    companion object {
        @JvmStatic
        fun registerWith(messenger: BinaryMessenger): HKConfigPlugin = HKConfigPlugin(messenger)
    }
}
