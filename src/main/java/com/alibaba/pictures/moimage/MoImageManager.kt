/*
 * Process-wide mutable settings read by MoImageLogger and MoImageHelper. init sets only the
 * application and config, so the URL fixer and view monitor must be assigned directly.
 */
package com.alibaba.pictures.moimage

import android.app.Application

/** MoImage's setup: the application, the app's config, its URL fixer and view monitor. */
object MoImageManager {
    var application: Application? = null
    var config: IMoImageConfig? = null
    var imageUrlFixer: IImageUrlFixer? = null
    var imageViewMonitor: IMoImageViewMonitor? = null

    fun init(application: Application, config: IMoImageConfig) {
        this.application = application
        this.config = config
    }
}
