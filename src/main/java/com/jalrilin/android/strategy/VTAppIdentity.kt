/*
 * Identifies this app by its fixed package name, and matches returns true only for a non-null
 * Context with that same package.
 */
package com.jalrilin.android.strategy

import android.content.Context
import com.google.auto.service.AutoService
import com.garsavan.basic.manager.IAppIdentity

@AutoService(IAppIdentity::class)
class VTAppIdentity : IAppIdentity {
    
    override val packageName: String = "com.jalrilin.android"
    
    override fun matches(context: Context?): Boolean {
        context ?: return false
        return context.packageName == packageName
    }
}
