/*
 * Application subclass that adds nothing to the inherited CoreApplication behavior.
 */
package com.jalrilin.android

import com.garsavan.basic.CoreApplication

class LaunchApplication : CoreApplication() {
}
