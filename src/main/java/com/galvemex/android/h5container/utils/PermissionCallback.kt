package com.galvemex.android.h5container.utils

/**
 * 权限申请结果
 */
interface PermissionCallback {
    fun onGranted()

    fun onReject(list: List<PermissionKey>?)

    fun onPermanentlyRefuse(list: List<PermissionKey>?)

    class PermissionKey(val permission: String)
}
