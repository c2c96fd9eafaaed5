package com.garsavan.basic.manager

import android.net.Uri

interface IGalleryLauncherConsumer {
    /** Takes the pictures the gallery returned (null when none were picked). */
    fun accept(uris: List<Uri>?) {}
}
