package com.galvemex.android.h5container.ui

import androidx.appcompat.app.AppCompatActivity

/** The H5 container's own activity; its title follows the page it shows. */
class GalveMexH5Activity : AppCompatActivity() {
    companion object {
        /** Shows [text] as the activity's title, on its main thread. */
        @JvmStatic
        fun handleText(activity: GalveMexH5Activity?, text: String?) {
            activity?.runOnUiThread { activity.title = text }
        }
    }
}
