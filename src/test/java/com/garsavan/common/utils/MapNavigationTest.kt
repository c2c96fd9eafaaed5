/*
 * Checks how navigation picks its target. With no map app installed it falls back to a geo: link,
 * and once a map package is installed it targets that package. The example screen's last button,
 * confirmed through its dialog's positive button, opens a market store page. Every started
 * activity is read back from Robolectric's shadows, so the intents are inspected rather than run.
 */
package com.garsavan.common.utils

import android.app.AlertDialog
import android.content.pm.PackageInfo
import android.widget.Button
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MapNavigationTest {
    @Test
    fun navigationUsesAnInstalledMapAppElseTheGeoLinkAndTheExampleOffersAmapsStorePage() {
        val app = RuntimeEnvironment.getApplication()
        MapNavigationUtil.navigateToDestination(app, "Central", useChooser = false)
        // With no map package known to the package manager, the started intent carries only a URI
        // with the geo scheme.
        assertEquals("geo", shadowOf(app).nextStartedActivity.data!!.scheme)

        // Installing the package into the shadow package manager makes the next call address that
        // package directly.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.apps.maps" })
        MapNavigationUtil.navigateToDestination(app, "Central", useChooser = false)
        assertEquals("com.google.android.apps.maps", shadowOf(app).nextStartedActivity.`package`)

        val screen = Robolectric.buildActivity(MapNavigationExample::class.java).setup().get()
        val page = screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        (page.getChildAt(page.childCount - 1) as Button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // An AlertDialog button click is delivered through a handler message, so the main looper
        // is idled before the started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("market://details?id=com.autonavi.minimap", shadowOf(screen).nextStartedActivity.dataString)
    }
}
