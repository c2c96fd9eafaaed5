/*
 * Holds the filter mode and two pattern lists; all stay null until filled.
 */
package com.garsavan.common.nav.interceptor.bean

/** Which web URLs navigation lets through: 0 all, 1 all but the block list, 2 only the allow list. */
class BlockAllowListBean {
    var switch: Int? = null
    var blockListReg: List<String>? = null
    var allowListReg: List<String>? = null
}
