/*
 * The two HTTP methods a request can use, each with its verb string.
 */
package com.alibaba.pictures.dolores.utils

enum class ReqMethodEnum(val methodName: String) {
    GET("GET"),
    POST("POST")
}
