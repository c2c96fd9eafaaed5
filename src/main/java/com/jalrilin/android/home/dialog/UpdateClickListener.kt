/*
 * Handles clicks on the upgrade dialog's buttons, reading the upgrade data the dialog holds.
 */
package com.jalrilin.android.home.dialog

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * 升级弹窗的按钮：kind 0 打开下载地址（非强制升级时关闭弹窗），其余关闭弹窗
 */
class UpdateClickListener(private val fragment: UpdateDialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            // With no upgrade or no download URL nothing opens, and because isForced then reads as
            // not true, the dialog is dismissed.
            fragment.upgrade?.downloadUrl?.let { v.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            if (fragment.upgrade?.isForced == true) return
        }
        fragment.dismiss()
    }
}
