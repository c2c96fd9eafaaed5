/*
 * Holds global Flutter settings: the config plugin stored when the engine starts, and an
 * InitConfig of application, plugins and schemes. createFlutterFragment turns a navigation Bundle
 * into a cached-engine BaseFlutterFragment.
 */
package com.garsavan.flutter

import android.app.Application
import android.os.Bundle
import com.garsavan.basic.utils.bundleToMap
import com.garsavan.plugin.BaseFlutterPlugin

/**
 * FLutter配置
 */
object ImsFlutter {

    /**
     * 返回flutter主项目的配置插件
     */
    var plugin: HKConfigPlugin? = null

    /**
     * FlutterEngineCallback.onStart reads this for its plugin list; while it is null, no
     * configured plugins are registered.
     */
    var config: InitConfig? = null

    /**
     * Flutter初始化配置
     */
    class InitConfig {
        /**
         * [Application]
         */
        var application: Application? = null

        /**
         * flutter插件
         */
        var plugins: List<BaseFlutterPlugin>? = null

        /**
         * Flutter跳转时需要带的scheme
         */
        var schemes: Array<String>? = null

    }

    /**
     * [InitConfig]构造
     */
    class InitConfigBuilder(application: Application) {
        /**
         * The builder sets only application; plugins and schemes stay null until assigned.
         */
        val config = InitConfig()

        init {
            config.application = application
        }

        companion object
    }


    /**
     * 创建flutterFragment
     *
     * @param params 传递到Flutter的参数会根据规则解析
     */
    fun createFlutterFragment(params: Bundle?): BaseFlutterFragment {
        // 初始化Flutter参数
        val pageName = params?.getString("flutter_page_name")
        // Removing the page name and unique id changes the caller's Bundle, so only the remaining
        // entries reach Flutter as params.
        params?.remove("flutter_page_name")
        val uniqueId = params?.getString("unique_id")
        params?.remove("unique_id")

        // 创建Fragment
        return BaseFlutterFragment.CacheBuilder(true)
            .url(pageName)
            .uniqueId(uniqueId)
            .params(params.bundleToMap())
            .build<BaseFlutterFragment>()
    }

}
