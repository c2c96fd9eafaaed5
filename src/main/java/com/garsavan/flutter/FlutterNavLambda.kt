/*
 * Function0 adapter over a FlutterNavFragment, chosen by type. Type 0 inflates the fragment's view
 * binding from its layoutInflater; any other type calls resumeFlutterFragment.
 */
package com.garsavan.flutter

import com.garsavan.flutter.databinding.FragmentFlutterFragmentBinding
import kotlin.jvm.functions.Function0

class FlutterNavLambda(
    private val target: FlutterNavFragment,
    private val type: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (type) {
        0 -> target.run {
            FragmentFlutterFragmentBinding.inflate(layoutInflater)
        }

        else -> target.run {
            resumeFlutterFragment()
        }
    }
}
