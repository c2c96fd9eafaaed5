/*
 * Contract for looking up a config value by group and name, with a fallback value.
 */
package com.alibaba.pictures.cornerstone.protocol

interface ICloudConfig {

    /**
     * 解析配置，如果不存在字段使用默认值
     */
    fun resolve(groupName: String?, name: String?, defaultValue: String?): String

    interface OnGroupUpdateListener
}
