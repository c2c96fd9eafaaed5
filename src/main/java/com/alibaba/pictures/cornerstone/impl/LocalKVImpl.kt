/*
 * Stores typed values persistently under string keys. Each store name maps to one private
 * SharedPreferences file, which is reached through Cornerstone.application on every call.
 */
package com.alibaba.pictures.cornerstone.impl

import android.content.Context
import android.content.SharedPreferences
import com.alibaba.pictures.cornerstone.Cornerstone
import com.alibaba.pictures.cornerstone.protocol.IKVData

/** A key-value store kept on disk in the preferences file [storeName]. */
class LocalKVImpl(private val storeName: String) : IKVData {
    /** Looked up on each use (Android keeps one instance per file), so it is always the current application's. */
    private val preferences: SharedPreferences
        get() = Cornerstone.application.getSharedPreferences(storeName, Context.MODE_PRIVATE)

    /**
     * An absent key gives the default. Reading a key with a getter of a different type than it was
     * stored with throws ClassCastException from SharedPreferences.
     */
    override fun getBoolean(key: String, defaultValue: Boolean) = preferences.getBoolean(key, defaultValue)
    override fun getFloat(key: String, defaultValue: Float) = preferences.getFloat(key, defaultValue)
    override fun getInt(key: String, defaultValue: Int) = preferences.getInt(key, defaultValue)
    override fun getLong(key: String, defaultValue: Long) = preferences.getLong(key, defaultValue)
    /**
     * The platform method is typed nullable; the elvis keeps this method's return non-null.
     */
    override fun getString(key: String, defaultValue: String) = preferences.getString(key, defaultValue) ?: defaultValue
    /**
     * Every write opens its own editor and ends with apply, which updates the shared in-memory
     * copy at once and saves the file in the background. Writes are not batched and nothing waits
     * for the disk.
     */
    override fun remove(key: String) = preferences.edit().remove(key).apply()
    override fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
    override fun putFloat(key: String, value: Float) = preferences.edit().putFloat(key, value).apply()
    override fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()
    override fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()
    override fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()
}
