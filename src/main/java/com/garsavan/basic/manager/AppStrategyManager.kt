package com.garsavan.basic.manager

import android.content.Context
import com.garsavan.basic.utils.blankj.LogUtils
import java.util.ServiceLoader

/**
 * An object responsible for managing and providing access to app-specific strategy implementations.
 *
 * Implementations are discovered via [ServiceLoader].
 *
 * To provide a new strategy implementation:
 * 1. Create an implementation of the required interface (e.g., [INavigationStrategy]).
 * 2. Include its fully qualified class name in a file named after the interface, e.g. `com.garsavan.basic.manager.INavigationStrategy`,
 *    located in `src/main/resources/META-INF/services/` of your app module.
 */
object AppStrategyManager {

    /**
     * A cache to store the discovered strategy instances.
     * The key is the strategy interface's [Class] (e.g., `INavigationStrategy::class.java`),
     * ensuring that we only need to resolve the service once per type.
     */
    private val strategyCache = mutableMapOf<Class<*>, IAppStrategy>()

    /**
     * Retrieves the navigation strategy for the app.
     */
    fun getNavigationStrategy(context: Context?): INavigationStrategy? {
        val strategyClass = INavigationStrategy::class.java
        return findStrategy(context, strategyClass) as INavigationStrategy?
    }

    fun <T : IAppStrategy?> findStrategy(context: Context?, strategyClass: Class<T & Any>): T? {
        if (context == null) {
            LogUtils.e("AppStrategyManager", "Context is null when trying to get strategy for ${strategyClass.simpleName}")
            return null
        }

        // 1. Check the cache first for a valid, non-null strategy.
        val cachedStrategy = strategyCache[strategyClass]
        // Only return the cached version if it's not null AND it matches the current app.
        if (cachedStrategy != null && cachedStrategy.appIdentity?.matches(context) == true) {
            return strategyClass.cast(cachedStrategy)
        }

        // 2. If not in cache or the cached version does not match, discover and check services.
        val serviceLoader = ServiceLoader.load(strategyClass)
        // 3. Find the one that matches our identity.
        val strategyImpl = serviceLoader.find { strategy ->
            strategy.appIdentity?.matches(context) == true
        }

        // 4. If strategyImpl is NOT null, write it back to the cache.
        if (strategyImpl != null) {
            strategyCache[strategyClass] = strategyImpl
        } else {
            // If no strategy was found, we simply log it without polluting the cache.
            LogUtils.d("AppStrategyManager", "${strategyClass.simpleName} implementation found for ${context.packageName}")
        }

        return strategyImpl
    }
}
