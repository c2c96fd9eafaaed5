/*
 * Shared key-value proxy backed by a MemoryKVImpl that is passed to use when instance is created,
 * with each get, put and remove forwarded to getService(). Before that, the implementation's datas
 * is set to a new HashMap.
 */
package com.alibaba.pictures.cornerstone.proxy

import com.alibaba.pictures.cornerstone.impl.MemoryKVImpl
import com.alibaba.pictures.cornerstone.protocol.IKVData

class MemoryKVProxy : BaseServiceProxy<IKVData>(), IKVData {
    companion object {

        @JvmField
        val instance: MemoryKVProxy =
            MemoryKVProxy().apply {
                // apply assigns datas before use receives the object, so the map is in place ahead
                // of the first forwarded call.
                use { MemoryKVImpl().apply { datas = HashMap() } }
            }
    }

    /**
     * Unlike LocalKVProxy, no lazy creation step sits in front of these calls.
     */
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        getService().getBoolean(key, defaultValue)

    override fun getFloat(key: String, defaultValue: Float): Float =
        getService().getFloat(key, defaultValue)

    override fun getInt(key: String, defaultValue: Int): Int = getService().getInt(key, defaultValue)

    override fun getLong(key: String, defaultValue: Long): Long = getService().getLong(key, defaultValue)

    override fun getString(key: String, defaultValue: String): String = getService().getString(key, defaultValue)

    override fun remove(key: String) = getService().remove(key)

    override fun putBoolean(key: String, value: Boolean) = getService().putBoolean(key, value)

    override fun putFloat(key: String, value: Float) = getService().putFloat(key, value)

    override fun putInt(key: String, value: Int) = getService().putInt(key, value)

    override fun putLong(key: String, value: Long) = getService().putLong(key, value)

    override fun putString(key: String, value: String) = getService().putString(key, value)
}
