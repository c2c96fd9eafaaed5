/*
 * Wraps one fixed fragment as a function that returns it on each call.
 */
package com.jalrilin.android.home

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself.
 */
internal class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
