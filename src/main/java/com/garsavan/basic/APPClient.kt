package com.garsavan.basic

/** The client apps of the platform: the name each reports and the tenant its requests carry. */
enum class APPClient(val clientName: String, val tenant: String) {
    JalriLin("jalrilin", "jalrilin")
}
