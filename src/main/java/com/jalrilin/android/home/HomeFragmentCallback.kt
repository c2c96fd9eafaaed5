/*
 * Runs one of two fragment actions, chosen by caseIndex, behind a no-argument function so callers
 * can trigger it later.
 */
package com.jalrilin.android.home

import com.jalrilin.android.home.databinding.FeatureHomeFragmentBinding

class HomeFragmentCallback(
    val fragment: HomeFragment,
    val caseIndex: Int
): () -> Any {

    // Case 0 inflates the fragment's view binding; any other case reloads the data.
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                // A null root with no attach means the new view joins no parent.
                val binding = FeatureHomeFragmentBinding.bind(
                    fragment.layoutInflater.inflate(com.jalrilin.android.home.R.layout.feature_home_fragment, null, false))

                return binding
            }

            else -> {
                fragment.reloadData()
                return Unit
            }
        }
    }
}
