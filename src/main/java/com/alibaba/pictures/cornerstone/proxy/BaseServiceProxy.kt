/*
 * Binds a facade lazily to its service. use stores a factory and drops any cached service. Under
 * the instance lock, getService returns the cached service or runs the initializer, then the
 * factory, and caches the result.
 */
package com.alibaba.pictures.cornerstone.proxy

/**
 * Hands each call of a facade on to its service. The service is made from the factory given to [use] the first time
 * it is needed; [init] names an initializer made just before that.
 */
abstract class BaseServiceProxy<T> {
    protected var mInterface: T? = null
    private var factory: (() -> T)? = null
    private var initializer: (() -> Any)? = null

    fun use(factory: () -> T): BaseServiceProxy<T> {
        this.factory = factory
        mInterface = null
        return this
    }

    fun init(initializer: () -> Any): BaseServiceProxy<T> {
        this.initializer = initializer
        return this
    }

    @Synchronized
    fun getService(): T {
        mInterface?.let { return it }
        // Calling this without a prior use throws IllegalStateException naming the proxy class.
        val make = checkNotNull(factory) { "no service bound to ${javaClass.simpleName}" }
        // The initializer is kept, so it runs again each time use resets the service.
        initializer?.invoke()
        return make().also { mInterface = it }
    }
}
