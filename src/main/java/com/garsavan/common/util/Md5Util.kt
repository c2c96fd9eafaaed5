package com.garsavan.common.util

import java.security.MessageDigest

/**
 * Each digest byte gives two zero-padded hex digits, 32 in all; the nullable overload needs its
 * JVM name, since both overloads would otherwise compile to md5(String).
 */
object Md5Util {
    /** The MD5 of the text's UTF-8 bytes, as lowercase hex. */
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { byte -> "%02x".format(byte) }

    /** Null for a null text. */
    @JvmName("md5OrNull")
    fun md5(text: String?): String? = text?.let { md5(it) }
}
