/*
 * Two opening modes; STANDARD carries 0 and SINGLE_TOP carries 1.
 */
package com.garsavan.basic.nav

/**
 * How a page opens over the back stack; [mode] is passed on as the route's request code.
 */
enum class LaunchMode(val mode: Int) {
    STANDARD(0),
    SINGLE_TOP(1)
}
