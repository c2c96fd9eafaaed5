package com.garsavan.basic.utils

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * The bundle's entries as strings, for tracking parameters; empty for no bundle.
 */
fun Bundle?.toParamMap(): Map<String, String?> =
    this?.keySet()?.associateWith { @Suppress("DEPRECATION") get(it)?.toString() } ?: emptyMap()

/** The bundle's entries as a map; null for no bundle. */
fun Bundle?.bundleToMap(): Map<String, Any?>? =
    this?.keySet()?.associateWith { @Suppress("DEPRECATION") get(it) }

/**
 * The map as a bundle. With [asText] each value is put as its text (null stays null), as route parameters are
 * read; otherwise values keep their types.
 */
fun Map<out String?, Any?>.mapToBundle(asText: Boolean): Bundle =
    bundleOf(*map { (key, value) -> key.toString() to if (asText) value?.toString() else value }.toTypedArray())
