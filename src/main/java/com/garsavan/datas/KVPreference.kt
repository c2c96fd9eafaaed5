/*
 * Backs Kotlin delegated properties with the local key-value store. getValue picks a typed getter
 * from the runtime type of the default: String, Int, Long, Float or Boolean. setValue picks a
 * typed setter from the runtime type of the new value. Any other object goes through fastjson, so
 * a property whose default is an object reads back an instance of that default's class, or the
 * default itself while nothing is stored.
 */
package com.garsavan.datas

import com.alibaba.fastjson.JSON
import com.alibaba.pictures.cornerstone.impl.LocalKVImpl
import com.alibaba.pictures.cornerstone.protocol.IKVData
import java.util.concurrent.TimeUnit
import kotlin.reflect.KProperty

/**
 * A property kept in the local key-value store under [key], with [value] as its default: strings and numbers as
 * they are, other objects as JSON of the default's class.
 */
class KVPreference<T>(private val key: String, private val value: Any?) {

    companion object {

        val kvLazy = lazy {
            LocalKVImpl("img_stg_local_kv_data")
        }

    }

    private val expiryMillis: Long = 0
    private val createdMillis: Long = 0
    private val expireTimeUnit: TimeUnit = TimeUnit.SECONDS
    private val kvProxy: IKVData = LocalKVImpl("img_stg_local_kv_data")
    private val expiryKey: String = "$key-expiry"

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return when (value) {
            is String -> kvProxy.getString(key, value)
            is Int -> kvProxy.getInt(key, value)
            is Long -> kvProxy.getLong(key, value)
            is Float -> kvProxy.getFloat(key, value)
            is Boolean -> kvProxy.getBoolean(key, value)
            // With a null default, a missing or empty stored string reads as null, so an empty
            // string cannot be told apart from no value.
            null -> kvProxy.getString(key, "").ifEmpty { null }
            else -> kvProxy.getString(key, "").let { if (it.isEmpty()) value else JSON.parseObject(it, value.javaClass) }
        } as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, newValue: T) {
        when (newValue) {
            is String -> kvProxy.putString(key, newValue)
            is Int -> kvProxy.putInt(key, newValue)
            is Long -> kvProxy.putLong(key, newValue)
            is Float -> kvProxy.putFloat(key, newValue)
            is Boolean -> kvProxy.putBoolean(key, newValue)
            // Assigning null removes the key, so the next read falls back to the default.
            null -> kvProxy.remove(key)
            else -> kvProxy.putString(key, JSON.toJSONString(newValue))
        }
    }
}
