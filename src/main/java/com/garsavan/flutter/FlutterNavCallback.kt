/*
 * Function1 adapter over a FlutterNavFragment, chosen by type. Type 0 converts the map Flutter
 * returns on back into a Bundle and publishes it as the fragment result "key_flutterBackData".
 */
package com.garsavan.flutter

import androidx.fragment.app.setFragmentResult
import com.garsavan.basic.utils.mapToBundle
import kotlin.jvm.functions.Function1

class FlutterNavCallback(
    private val target: FlutterNavFragment,
    private val type: Int,
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any = when (type) {
        0 -> target.run {
            val backData: Map<String?, Any> = p1 as Map<String?, Any>
            val bundle = backData.mapToBundle(false)
            setFragmentResult("key_flutterBackData", bundle)

        }
        else -> target.run {
            val arg1: String = p1 as String
        }
    }
}
