package com.garsavan.datas

import com.alibaba.pictures.cornerstone.impl.LocalKVImpl
import com.alibaba.pictures.cornerstone.protocol.IKVData
import java.util.concurrent.TimeUnit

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
    /**
     * Expiry is kept under its own derived key, so the key "token" stores its expiry under
     * "token-expiry".
     */
    private val expiryKey: String = "$key-expiry"
}
