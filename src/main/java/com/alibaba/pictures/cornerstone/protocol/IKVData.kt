/*
 * Defines typed reads and writes by string key; every getter takes the value to return when the
 * key is absent.
 */
package com.alibaba.pictures.cornerstone.protocol

/** A key-value store. */
interface IKVData {
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun getFloat(key: String, defaultValue: Float): Float
    fun getInt(key: String, defaultValue: Int): Int
    fun getLong(key: String, defaultValue: Long): Long
    fun getString(key: String, defaultValue: String): String
    /**
     * In both stores shown, removing an absent key has no effect.
     */
    fun remove(key: String)
    fun putBoolean(key: String, value: Boolean)
    fun putFloat(key: String, value: Float)
    fun putInt(key: String, value: Int)
    fun putLong(key: String, value: Long)
    fun putString(key: String, value: String)
}
