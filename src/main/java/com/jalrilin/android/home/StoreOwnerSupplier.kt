/*
 * Calls the given producer again on each invocation to obtain the store owner.
 */
package com.jalrilin.android.home

import androidx.lifecycle.ViewModelStoreOwner

internal class StoreOwnerSupplier(private val storeProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = storeProducer()
}
