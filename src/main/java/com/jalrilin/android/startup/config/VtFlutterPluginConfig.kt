package com.jalrilin.android.startup.config

import com.google.auto.service.AutoService
import com.garsavan.plugin.config.IFlutterPluginConfig

/**
 * VtFlutterPluginConfig
 *
 * IMS Flutter 插件的渠道配置实现
 * 使用 @AutoService 注解自动注册到系统中
 *
 * @see IFlutterPluginConfig
 */
@AutoService(IFlutterPluginConfig::class)
class VtFlutterPluginConfig : IFlutterPluginConfig {

    /**
     * Flutter 插件渠道路径
     *
     * @return 渠道路径字符串
     */
    override fun getChannelPath(): String = "com.jalrilin"
}
