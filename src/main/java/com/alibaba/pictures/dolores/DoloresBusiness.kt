/*
 * Keeps the process-wide request settings. The single instance holds the context, the logger and
 * the transformer factory. The companion holds the JSON converter, the sign and request
 * interceptors, the per-API limit map, the global config and the login delegate. Each companion
 * property also has explicit static get and set methods for Java callers, and the @JvmName
 * annotations rename the property accessors so their names do not clash with those methods.
 */
package com.alibaba.pictures.dolores

import android.content.Context
import android.util.Log
import com.alibaba.pictures.dolores.business.IRequestInterceptor
import com.alibaba.pictures.dolores.business.ISignRequestInterceptor
import com.alibaba.pictures.dolores.config.IGlobalConfig
import com.alibaba.pictures.dolores.convert.IJSONConverter
import com.alibaba.pictures.dolores.login.IDoloresLoginDelegate
import com.alibaba.pictures.dolores.transfer.IDataTransformerFactory

/** The app-wide Dolores settings, which DoloresStartUp fills in. */
class DoloresBusiness private constructor() {
    /**
     * Reading context before init throws. init stores the application context, so no Activity is
     * held here.
     */
    lateinit var context: Context
    private var logger: Logger? = null
    /**
     * Dolores reads this on every send; private set leaves setDataTransformerFactory as the only
     * writer from outside the class.
     */
    var dataTransformerFactory: IDataTransformerFactory? = null
        private set

    fun getLogger(): Logger? = logger

    fun setDataTransformerFactory(factory: IDataTransformerFactory?) {
        dataTransformerFactory = factory
    }

    companion object {
        /**
         * Created eagerly with the companion, so instance() never returns null and every caller
         * shares this one object.
         */
        private val INSTANCE = DoloresBusiness()

        @JvmStatic
        fun instance(): DoloresBusiness = INSTANCE

        @JvmStatic
        fun init(context: Context) {
            INSTANCE.context = context.applicationContext
        }

        @JvmStatic
        fun setLogEnable(enable: Boolean) {
            // Disabling drops the logger, so getLogger returns null and callers must check for
            // that.
            INSTANCE.logger = if (enable) LogcatLogger else null
        }

        @get:JvmName("jsonConverter")
        @set:JvmName("jsonConverter")
        var jsonConverter: IJSONConverter? = null

        @JvmStatic
        fun getJsonConverter(): IJSONConverter? = jsonConverter

        @JvmStatic
        fun setJsonConverter(converter: IJSONConverter?) {
            jsonConverter = converter
        }

        @get:JvmName("globalSignRequestInterceptor")
        @set:JvmName("globalSignRequestInterceptor")
        var globalSignRequestInterceptor: ISignRequestInterceptor? = null

        @JvmStatic
        fun getGlobalSignRequestInterceptor(): ISignRequestInterceptor? = globalSignRequestInterceptor

        @JvmStatic
        fun setGlobalSignRequestInterceptor(interceptor: ISignRequestInterceptor?) {
            globalSignRequestInterceptor = interceptor
        }

        /** The time (epoch millis) until which each limited API path is not called again. */
        @get:JvmName("globalLimitRequestApiMap")
        @set:JvmName("globalLimitRequestApiMap")
        var globalLimitRequestApiMap: MutableMap<String, Long>? = null

        @JvmStatic
        fun getGlobalLimitRequestApiMap(): MutableMap<String, Long>? = globalLimitRequestApiMap

        /**
         * The caller's map is stored as given, so changes the caller makes to it later are seen
         * here.
         */
        @JvmStatic
        fun setGlobalLimitRequestApiMap(map: MutableMap<String, Long>?) {
            globalLimitRequestApiMap = map
        }

        /** The interceptor that sees every request. */
        var globalRequestInterceptor: IRequestInterceptor? = null
            /**
             * Only setGlobalRequestInterceptor writes this. DoloresKernel asks it before each
             * request's own interceptor.
             */
            private set

        @JvmStatic
        fun setGlobalRequestInterceptor(interceptor: IRequestInterceptor?) {
            globalRequestInterceptor = interceptor
        }

        private var globalConfigProvider: IGlobalConfig? = null

        @JvmStatic
        fun getGlobalConfigProvider(): IGlobalConfig? = globalConfigProvider

        @JvmStatic
        fun setGlobalConfigProvider(provider: IGlobalConfig?) {
            globalConfigProvider = provider
        }

        var loginDelegate: IDoloresLoginDelegate? = null
            /**
             * DoloresKernel reads this on each session check; null turns both session checks and
             * login off.
             */
            private set

        @JvmStatic
        fun setLoginDelegate(delegate: IDoloresLoginDelegate?) {
            loginDelegate = delegate
        }
    }

    /**
     * Used only after setLogEnable(true). Each level goes to the matching Log call, with a null
     * message written as empty.
     */
    private object LogcatLogger : Logger {
        override fun error(tag: String, msg: String?) { Log.e(tag, msg ?: "") }
        override fun debug(tag: String, msg: String?) { Log.d(tag, msg ?: "") }
        override fun info(tag: String, msg: String?) { Log.i(tag, msg ?: "") }
        override fun warn(tag: String, msg: String?) { Log.w(tag, msg ?: "") }
        override fun verbose(tag: String, msg: String?) { Log.v(tag, msg ?: "") }
    }
}
