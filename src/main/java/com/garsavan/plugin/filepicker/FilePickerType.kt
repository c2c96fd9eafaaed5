/*
 * Maps the file kind Dart names to the MIME type the system picker filters on, matching without
 * regard to case.
 */
package com.garsavan.plugin.filepicker

/** The kinds of file Dart may ask to pick, with the MIME type the system picker filters on. */
enum class FilePickerType(val type: String, val mimeType: String) {
    IMAGE("image", "image/*"),
    VIDEO("video", "video/*"),
    AUDIO("audio", "audio/*"),
    PDF("pdf", "application/pdf"),
    ANY("any", "*/*");

    companion object {
        /** The MIME type of [fileType]; any file for a missing or unknown kind. */
        @JvmStatic
        fun getMimeType(fileType: String?): String =
            values().firstOrNull { it.type.equals(fileType, ignoreCase = true) }?.mimeType ?: ANY.mimeType
    }
}
