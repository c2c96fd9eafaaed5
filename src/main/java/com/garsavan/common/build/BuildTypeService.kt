/*
 * Each getInstance call runs a fresh ServiceLoader lookup; nothing is cached, so repeated calls
 * repeat the scan.
 */
package com.garsavan.common.build

import com.garsavan.basic.extensions.firstService
import java.util.ServiceLoader

/** The kind of build the app is (such as RELEASE). */
interface BuildTypeService {
    val buildType: String

    fun isRelease(): Boolean

    companion object {
        /** The registered build type, or null. */
        fun getInstance(): BuildTypeService? = ServiceLoader.load(BuildTypeService::class.java).firstService()
    }
}
