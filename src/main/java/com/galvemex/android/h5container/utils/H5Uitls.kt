package com.galvemex.android.h5container.utils

import android.Manifest
import android.os.Build

object H5Uitls {
    /**
     * 保存图片到相册需要的权限
     */
    @JvmStatic
    fun getPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
