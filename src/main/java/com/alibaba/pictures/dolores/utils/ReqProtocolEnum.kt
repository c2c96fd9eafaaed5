/*
 * Each prefix ends in ://, so the host and path append directly.
 */
package com.alibaba.pictures.dolores.utils

/** The URL scheme prefix a request goes out with. */
enum class ReqProtocolEnum(val protocol: String) {
    HTTP("http://"),
    HTTP_SECURE("https://")
}
