package com.garsavan.common.h5windvane.netproxy

/** How the H5 container's requests go through the app: not at all, signed by it, or sent by it. */
object HKTH5NetworkProxy {
    enum class ProxyType { None, NativeSign, NativeRequest }

    var proxyType: ProxyType = ProxyType.None
}
