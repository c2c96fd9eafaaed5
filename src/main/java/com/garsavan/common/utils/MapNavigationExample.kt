/*
 * Builds a plain button column in code, each button with its own click handler, and shows it
 * without scrolling.
 */
package com.garsavan.common.utils

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import com.galvemex.android.h5container.webview.DialogClickListener

/**
 * The map navigation examples: open each map app at Tiananmen, navigate there with the map the device has, or get
 * Amap from the app store.
 */
class MapNavigationExample : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // Local helper: each call appends one button to the column, so buttons appear in call
        // order.
        fun button(text: String, onClick: () -> Unit) = page.addView(Button(this).apply {
            this.text = text
            setOnClickListener { onClick() }
        })
        // One button per MapApp value, labelled from the value's toString.
        MapNavigationUtil.MapApp.values().forEach { app -> button("Open $app") { MapNavigationUtil.openMapApp(this, app) } }
        button("Navigate to 天安门") { MapNavigationUtil.navigateToDestination(this, "天安门") }
        button("Get Amap") {
            // The positive button hands off to DialogClickListener with code 4; a null negative
            // listener just dismisses the dialog.
            AlertDialog.Builder(this).setMessage("Download Amap from the app store?")
                .setPositiveButton("Download", DialogClickListener(this, 4))
                .setNegativeButton("Cancel", null)
                .show()
        }
        setContentView(page)
    }
}
