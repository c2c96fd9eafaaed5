/*
 * Only UnknownHostException counts as no network, and only SocketTimeoutException as a connect
 * timeout; other throwables, and null, count as neither.
 */
package com.alibaba.pictures.phenix

import com.taobao.phenix.compat.stat.NetworkAnalyzer
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** Tells the image statistics which load failures come from the network. */
class MoNetworkAnalyzer : NetworkAnalyzer {
    override fun isNoNetworkException(throwable: Throwable?) = throwable is UnknownHostException

    override fun isConnectTimeoutException(throwable: Throwable?) = throwable is SocketTimeoutException
}
