/*
 * Pairs a code with a nested GuaranteeUrlBean; either may be null.
 */
package com.jalrilin.android.home.bean

import java.io.Serializable

class GuaranteeBean : Serializable {
    var code: String? = null
    var guaranteeUrl: GuaranteeUrlBean? = null
}
