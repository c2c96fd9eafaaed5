package com.garsavan.basic.language

import android.content.res.Configuration
import android.content.res.Resources
import androidx.annotation.StringRes
import com.garsavan.basic.utils.blankj.Utils

/** The app's resources in the language the user chose (see [LanguageUtil.getCurrentLanguage]). */
private fun localizedResources(): Resources {
    val app = Utils.getApp()
    val locale = LanguageUtil.getCurrentLanguage().toLocale()
    val config = Configuration(app.resources.configuration).apply { setLocale(locale) }
    return app.createConfigurationContext(config).resources
}

/** The string [id] in the app's current language, or null when there is no such string. */
fun getLanguageString(@StringRes id: Int): String? =
    try {
        localizedResources().getString(id)
    } catch (e: Resources.NotFoundException) {
        null
    }

/** The string resource named [key] (such as a server's message key) in the current language, or null. */
fun translateKey(key: String): String? {
    val app = Utils.getApp()
    val id = app.resources.getIdentifier(key, "string", app.packageName)
    return if (id == 0) null else getLanguageString(id)
}

/** The string resource of this name in the current language, or null. */
fun String.localizedText(): String? = translateKey(this)
