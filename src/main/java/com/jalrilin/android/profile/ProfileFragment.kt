/*
 * Hosts the userCenter Flutter tab page and turns off swiping on it.
 */
package com.jalrilin.android.profile

import com.garsavan.flutter.FlutterTabFragment

/**
 * 现渲染 UserCenter
 */
class ProfileFragment : FlutterTabFragment("userCenter") {
    override fun isSwipeEnabled(): Boolean {
        return false
    }
}
