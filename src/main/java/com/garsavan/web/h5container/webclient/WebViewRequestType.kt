/*
 * Lists request sources, and FETCH is the only value.
 */
package com.garsavan.web.h5container.webclient

/**
 * 网页请求的来源
 */
enum class WebViewRequestType {
    FETCH
}
