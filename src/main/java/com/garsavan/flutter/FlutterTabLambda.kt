/*
 * Function0 adapter over a FlutterTabFragment, chosen by type. Type 0 inflates its tab layout
 * binding; any other type resumes the hosted Flutter fragment when it is added, as the dialog
 * callback in createView does.
 */
package com.garsavan.flutter

import com.garsavan.flutter.databinding.FragmentFlutterTabPageBinding
import kotlin.jvm.functions.Function0

class FlutterTabLambda(
    private val target: FlutterTabFragment,
    private val type: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (type) {
        0 -> target.run {
            FragmentFlutterTabPageBinding.inflate(layoutInflater)
        }

        else -> target.run {
            if (flutterFragment?.isAdded == true) {
                flutterFragment?.onResume()
            }
        }
    }
}
