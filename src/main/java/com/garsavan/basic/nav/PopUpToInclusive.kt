/*
 * Implements a PopUpToBuilder lambda that copies its stored inclusive flag onto the builder.
 */
package com.garsavan.basic.nav

import androidx.navigation.PopUpToBuilder

class PopUpToInclusive(val inclusive: Boolean) : Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = inclusive
    }
}
