/*
 * Implementations supply the base URL; the return type allows null.
 */
package com.garsavan.network

/** The base URL that request paths are appended to. */
interface IDoloresNetConfig {
    fun buildBasicUrl(): String?
}
