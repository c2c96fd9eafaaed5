/*
 * Hosts the "tabMessage" Flutter tab and opts out of being kept alive.
 */
package com.jalrilin.android.message

import com.garsavan.flutter.FlutterTabFragment

class MessageFragment : FlutterTabFragment("tabMessage") {
    override fun shouldKeepAlive(): Boolean {
        return false
    }

}
