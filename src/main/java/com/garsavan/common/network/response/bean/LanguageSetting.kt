/*
 * Keep-annotated data class holding language settings: a default language type code, a list of
 * supported codes and two translation URLs.
 */
package com.garsavan.common.network.response.bean

import androidx.annotation.Keep

@Keep
data class LanguageSetting(
    val defaultLanguageType: Int?,
    val languageType: List<Int?>?,
    val supportInternation: Boolean?,
    val translationUrl: String?,
    val walletTranslationUrl: String?
)
