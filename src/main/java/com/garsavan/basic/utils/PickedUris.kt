/*
 * Reads a picker's result: any code other than RESULT_OK gives null, and clip items without a uri
 * are dropped.
 */
package com.garsavan.basic.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * The files a picker returned: several in clipData, one in data; null when it was cancelled.
 */
fun Intent?.pickedUris(resultCode: Int): List<Uri>? {
    val data = this?.takeIf { resultCode == Activity.RESULT_OK } ?: return null
    val clip = data.clipData ?: return data.data?.let { listOf(it) }
    return (0 until clip.itemCount).mapNotNull { clip.getItemAt(it).uri }
}
