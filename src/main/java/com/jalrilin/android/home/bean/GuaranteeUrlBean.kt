/*
 * Holds two nullable URL strings, h5DetailUrl and h5EntryUrl.
 */
package com.jalrilin.android.home.bean

import java.io.Serializable

class GuaranteeUrlBean : Serializable {
    var h5DetailUrl: String? = null
    var h5EntryUrl: String? = null
}
