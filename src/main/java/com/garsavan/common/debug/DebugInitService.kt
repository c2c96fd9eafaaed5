/*
 * A single-hook contract: implementations put their debug-only setup in onInit.
 */
package com.garsavan.common.debug

/** A debug build's own setup, found through ServiceLoader when the app starts (none: nothing more to set up). */
interface DebugInitService {
    fun onInit()
}
