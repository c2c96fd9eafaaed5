package com.galvemex.android.h5container.api.base

import android.taobao.windvane.jsbridge.WVApiPlugin

/**
 * H5 容器插件的基类：网页按注册名调用，[execute] 处理各 action
 */
abstract class GalveMexApiPlugin : WVApiPlugin()
