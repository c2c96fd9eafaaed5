/*
 * Keeps typed values in a HashMap that lives only as long as this object. Every read and write
 * locks the current map.
 */
package com.alibaba.pictures.cornerstone.impl

import com.alibaba.pictures.cornerstone.protocol.IKVData

/** A key-value store held in memory only: [datas]. */
class MemoryKVImpl : IKVData {
    /**
     * Reassigning datas also changes the object the methods lock on.
     */
    var datas: HashMap<String, Any> = HashMap()

    /**
     * A value stored under another type fails the safe cast and gives the default instead of
     * throwing. For example, putInt("k", 1) followed by getLong("k", 5L) returns 5.
     */
    private inline fun <reified V> get(key: String, defaultValue: V): V = synchronized(datas) { datas[key] as? V } ?: defaultValue

    private fun put(key: String, value: Any) = synchronized(datas) { datas[key] = value }

    override fun getBoolean(key: String, defaultValue: Boolean) = get(key, defaultValue)
    override fun getFloat(key: String, defaultValue: Float) = get(key, defaultValue)
    override fun getInt(key: String, defaultValue: Int) = get(key, defaultValue)
    override fun getLong(key: String, defaultValue: Long) = get(key, defaultValue)
    override fun getString(key: String, defaultValue: String) = get(key, defaultValue)
    /**
     * Ends with Unit so the method returns Unit rather than the removed value.
     */
    override fun remove(key: String) = synchronized(datas) { datas.remove(key); Unit }
    override fun putBoolean(key: String, value: Boolean) = put(key, value)
    override fun putFloat(key: String, value: Float) = put(key, value)
    override fun putInt(key: String, value: Int) = put(key, value)
    override fun putLong(key: String, value: Long) = put(key, value)
    override fun putString(key: String, value: String) = put(key, value)
}
