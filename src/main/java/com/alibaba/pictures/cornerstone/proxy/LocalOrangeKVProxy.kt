/*
 * Shared key-value proxy backed by a LocalKVImpl that is created eagerly under a fixed store name,
 * different from LocalKVProxy's default storeName. Each get, put and remove forwards straight to
 * getService(). The name cannot be changed from outside, since no field holds it.
 */
package com.alibaba.pictures.cornerstone.proxy

import com.alibaba.pictures.cornerstone.impl.LocalKVImpl
import com.alibaba.pictures.cornerstone.protocol.IKVData

class LocalOrangeKVProxy : BaseServiceProxy<IKVData>(), IKVData {
    companion object {
        @JvmField
        val instance: LocalOrangeKVProxy = LocalOrangeKVProxy().apply { use { LocalKVImpl("cs_local_orange_kv_data") } }
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = getService().getBoolean(key, defaultValue)

    override fun getFloat(key: String, defaultValue: Float): Float = getService().getFloat(key, defaultValue)

    override fun getInt(key: String, defaultValue: Int): Int = getService().getInt(key, defaultValue)

    override fun getLong(key: String, defaultValue: Long): Long = getService().getLong(key, defaultValue)

    override fun getString(key: String, defaultValue: String): String =  getService().getString(key, defaultValue)

    override fun remove(key: String) = getService().remove(key)

    override fun putBoolean(key: String, value: Boolean) = getService().putBoolean(key, value)

    override fun putFloat(key: String, value: Float) = getService().putFloat(key, value)

    override fun putInt(key: String, value: Int) = getService().putInt(key, value)

    override fun putLong(key: String, value: Long) = getService().putLong(key, value)

    override fun putString(key: String, value: String) = getService().putString(key, value)
}
