/*
 * Declares one contract: opening a fragment from a string parameter.
 */
package com.garsavan.basic.nav

interface FragmentInterface {

    fun openFragment(param: String)

}
