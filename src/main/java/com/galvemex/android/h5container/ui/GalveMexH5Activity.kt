package com.galvemex.android.h5container.ui

import android.view.View
import com.alibaba.pictures.cornerstone.proxy.NavigatorProxy
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.appcompat.app.AppCompatActivity

/** The H5 container's own activity; its title follows the page it shows. */
class GalveMexH5Activity : AppCompatActivity() {
    companion object {
        /** Shows [text] as the activity's title, on its main thread. */
        @JvmStatic
        fun handleText(activity: GalveMexH5Activity?, text: String?) {
            activity?.runOnUiThread { activity.title = text }
        }

        /** A title-bar menu item: opens the link it carries. */
        @JvmStatic
        fun handleClick(activity: GalveMexH5Activity, url: String, view: View) {
            NavigatorProxy.instance.createHandler(activity).withPath(url).go(null)
        }

        /** A long press on the page's floating button hides it. */
        @JvmStatic
        fun hideOnLongClick(button: FloatingActionButton, view: View): Boolean {
            button.hide()
            return true
        }

        /** The title bar's back button closes the page. */
        @JvmStatic
        fun onViewClick(activity: GalveMexH5Activity, view: View) = activity.finish()
    }
}
