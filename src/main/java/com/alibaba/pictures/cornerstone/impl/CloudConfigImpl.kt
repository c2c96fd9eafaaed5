/*
 * Reads cloud configuration values from the locally kept config copy, falling back to a default.
 */
package com.alibaba.pictures.cornerstone.impl

import com.alibaba.pictures.cornerstone.protocol.ICloudConfig
import com.alibaba.pictures.cornerstone.proxy.CloudConfigProxy
import com.alibaba.pictures.cornerstone.proxy.LocalOrangeKVProxy

/**
 * Cloud configuration, from the local copy of the config store (LocalOrangeKVProxy, key "<group>.<name>"); a
 * value that is not there gives the default. A null group is CloudConfigProxy.defaultGroupName.
 */
class CloudConfigImpl : ICloudConfig {
    override fun resolve(groupName: String?, name: String?, defaultValue: String?): String {
        val group = groupName ?: CloudConfigProxy.defaultGroupName
        // A null name is still joined in as the text "null", so group "g" gives key "g.null". A
        // null default becomes an empty string.
        return LocalOrangeKVProxy.instance.getString("$group.$name", defaultValue ?: "")
    }
}
