/*
 * Resolves the CreationExtras for building a view model, preferring a caller-supplied producer and
 * falling back to the lazily resolved store owner.
 */
package com.jalrilin.android.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer or a null result from it falls through to the owner.
        extrasProducer?.invoke()?.let { extras ->
            return extras
        }

        // Owners without a default factory yield empty extras rather than null.
        ownerDelegate.value.let { owner ->
            return when (owner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> CreationExtras.Empty
            }
        }
    }
}
