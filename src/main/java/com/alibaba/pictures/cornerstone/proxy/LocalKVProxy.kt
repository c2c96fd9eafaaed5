/*
 * Shared key-value store proxy whose backing LocalKVImpl is built lazily under storeName. Every
 * get, put and remove goes through delegate, which calls use the first time it finds mInterface
 * null and then returns getService(). Unlike most of the other proxies, instance is created
 * without any use call.
 */
package com.alibaba.pictures.cornerstone.proxy

import com.alibaba.pictures.cornerstone.impl.LocalKVImpl
import com.alibaba.pictures.cornerstone.protocol.IKVData

class LocalKVProxy : BaseServiceProxy<IKVData>(), IKVData {

    companion object {
        @JvmField
        var storeName = "cs_local_kv_data"

        @JvmField
        val instance: LocalKVProxy = LocalKVProxy()
    }

    // Creates the store on first use so that storeName can still be changed before that
    val delegate: IKVData
        get() {
            if (mInterface == null) {
                use { LocalKVImpl(storeName) }
            }
            return getService()
        }

    /**
     * Calls go through delegate rather than getService(), so the first call, whichever it is,
     * triggers the store's creation.
     */
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = delegate.getBoolean(key,
        defaultValue)

    override fun getFloat(key: String, defaultValue: Float): Float = delegate.getFloat(key,
        defaultValue)

    override fun getInt(key: String, defaultValue: Int): Int = delegate.getInt(key, defaultValue)

    override fun getLong(key: String, defaultValue: Long): Long = delegate.getLong(key,
        defaultValue)

    override fun getString(key: String, defaultValue: String): String = delegate.getString(key,
        defaultValue)

    override fun remove(key: String) = delegate.remove(key)

    override fun putBoolean(key: String, value: Boolean) = delegate.putBoolean(key, value)

    override fun putFloat(key: String, value: Float) = delegate.putFloat(key, value)

    override fun putInt(key: String, value: Int) = delegate.putInt(key, value)

    override fun putLong(key: String, value: Long) = delegate.putLong(key, value)

    override fun putString(key: String, value: String) = delegate.putString(key, value)
}
