package com.garsavan.basic.utils

import android.os.Bundle

/**
 * The bundle's entries as strings, for tracking parameters; empty for no bundle.
 */
fun Bundle?.toParamMap(): Map<String, String?> =
    this?.keySet()?.associateWith { @Suppress("DEPRECATION") get(it)?.toString() } ?: emptyMap()
