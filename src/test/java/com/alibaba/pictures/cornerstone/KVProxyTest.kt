/*
 * Checks, under Robolectric, that each of the three key-value stores returns every value type it
 * was given, and returns the default for removed and never-written keys.
 */
package com.alibaba.pictures.cornerstone

import com.alibaba.pictures.cornerstone.protocol.IKVData
import com.alibaba.pictures.cornerstone.proxy.LocalKVProxy
import com.alibaba.pictures.cornerstone.proxy.LocalOrangeKVProxy
import com.alibaba.pictures.cornerstone.proxy.MemoryKVProxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KVProxyTest {
    @Test
    fun eachStoreKeepsEveryTypeUntilRemoved() {
        for (store: IKVData in listOf(LocalKVProxy.instance, LocalOrangeKVProxy.instance, MemoryKVProxy.instance)) {
            store.putString("s", "text")
            store.putInt("i", 7)
            // 2^40 (1099511627776) is beyond Int's range, so this checks that the full long value
            // survives.
            store.putLong("l", 1L shl 40)
            store.putFloat("f", 1.5f)
            store.putBoolean("b", true)
            // Both lists hold boxed values compared by equals, so each getter must return the
            // exact type: 7 as an Int and 2^40 as a Long.
            assertEquals(listOf<Any>("text", 7, 1L shl 40, 1.5f, true),
                listOf(store.getString("s", ""), store.getInt("i", 0), store.getLong("l", 0), store.getFloat("f", 0f), store.getBoolean("b", false)))
            store.remove("s")
            assertEquals("gone", store.getString("s", "gone"))
            assertEquals(3, store.getInt("missing", 3))
        }
    }
}
