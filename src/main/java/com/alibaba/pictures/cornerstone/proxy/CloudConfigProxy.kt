/*
 * Exposes a shared CloudConfigProxy whose resolve passes its three arguments unchanged to the
 * service from getService(). The instance is set up by passing a CloudConfigImpl to use and then
 * chaining init on the result of use with a CloudConfigInitProxyImpl.
 */
package com.alibaba.pictures.cornerstone.proxy

import com.alibaba.pictures.cornerstone.impl.CloudConfigImpl
import com.alibaba.pictures.cornerstone.initializer.CloudConfigInitProxyImpl
import com.alibaba.pictures.cornerstone.protocol.ICloudConfig

class CloudConfigProxy : BaseServiceProxy<ICloudConfig>(), ICloudConfig {

    companion object {
        @JvmField
        var cacheKey: String? = null
        /** The group that resolve reads when it is given none. */
        @JvmField
        var defaultGroupName: String? = null

        @JvmField
        val instance: CloudConfigProxy =
            CloudConfigProxy().apply {
                use {
                    CloudConfigImpl()
                }.init {
                    CloudConfigInitProxyImpl()
                }
            }
    }

    /**
     * A null groupName or name is forwarded as is; this method itself never reads
     * defaultGroupName.
     */
    override fun resolve(groupName: String?, name: String?, defaultValue: String?): String =
        getService().resolve(groupName, name, defaultValue)

}
