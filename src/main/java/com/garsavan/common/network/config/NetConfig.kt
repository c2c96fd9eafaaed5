/*
 * Resolves the REST and H5 base URLs from service-loaded environment providers, choosing a host by
 * the current EnvMode on every call; a missing provider yields an empty host. The companion holds
 * the instance that Kotlin and Java callers share, while @AutoService lets ServiceLoader build a
 * separate one.
 */
package com.garsavan.common.network.config

import android.net.Uri
import com.alibaba.pictures.cornerstone.EnvMode
import com.alibaba.pictures.cornerstone.proxy.AppInfoProxy
import com.garsavan.basic.extensions.firstService
import com.garsavan.network.IDoloresNetConfig
import com.garsavan.network.IMSEnv
import com.garsavan.network.IMSH5Env
import com.google.auto.service.AutoService
import java.util.ServiceLoader

/** The API paths that need no XSRF token: the token request's own. */
val xsrfTokenWhiteList: List<String> = listOf("api/jalrilin/xsrf/token")

/**
 * The app's hosts, from its [IMSEnv] and [IMSH5Env] for the current environment. The setting
 * `jalrilin.apiHost` (a system property, such as `http://127.0.0.1:8789/`) points the REST host elsewhere,
 * at the backend stand-in for runs and tests.
 */
@AutoService(IDoloresNetConfig::class)
class NetConfig : IDoloresNetConfig {
    // by lazy runs each ServiceLoader scan once per instance, on first use, and keeps its result
    // even when null.
    private val env: IMSEnv? by lazy { ServiceLoader.load(IMSEnv::class.java).firstService() }
    private val h5Env: IMSH5Env? by lazy { ServiceLoader.load(IMSH5Env::class.java).firstService() }

    fun buildOnlineHost(): String = env?.buildOnlineHost() ?: ""
    fun buildDevHost(): String = env?.buildDevHost() ?: ""
    fun buildTestHost(): String = env?.buildTestHost() ?: ""
    fun buildPreHost(): String = env?.buildPreHost() ?: ""

    override fun buildBasicUrl(): String {
        // A non-blank property is returned as is and no environment is consulted; a blank or unset
        // one falls through to the mode.
        System.getProperty(API_HOST_SETTING)?.takeIf { it.isNotBlank() }?.let { return it }
        // ONLINE and GRAY share the online host, and TEST and TEST_SANDBOX share the test host.
        return when (AppInfoProxy.instance.getEnvMode()) {
            EnvMode.ONLINE, EnvMode.GRAY -> buildOnlineHost()
            EnvMode.PREPARE -> buildPreHost()
            EnvMode.TEST, EnvMode.TEST_SANDBOX -> buildTestHost()
        }
    }

    /** The host of [buildBasicUrl]. */
    fun buildBasicHost(): String = Uri.parse(buildBasicUrl()).host.orEmpty()

    fun buildH5BasicUrl(): String {
        // Without an IMSH5Env provider, the result is empty in every mode.
        val h5 = h5Env ?: return ""
        return when (AppInfoProxy.instance.getEnvMode()) {
            EnvMode.ONLINE, EnvMode.GRAY -> h5.buildOnlineHost()
            EnvMode.PREPARE -> h5.buildPreHost()
            EnvMode.TEST, EnvMode.TEST_SANDBOX -> h5.buildTestHost()
        }
    }

    companion object {
        const val API_HOST_SETTING = "jalrilin.apiHost"

        /**
         * Created eagerly; getInstance and getDefaultConfig both return this same object.
         */
        @JvmField
        val instance = NetConfig()

        @JvmStatic
        fun getInstance(): NetConfig = instance

        @JvmStatic
        fun getDefaultConfig(): NetConfig = instance
    }
}
