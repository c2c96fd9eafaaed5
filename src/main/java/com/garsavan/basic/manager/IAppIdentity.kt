package com.garsavan.basic.manager

import android.content.Context

/** Which app a strategy belongs to. */
interface IAppIdentity {
    val packageName: String

    fun matches(context: Context?): Boolean
}
