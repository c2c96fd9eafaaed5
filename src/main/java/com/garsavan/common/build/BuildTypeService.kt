package com.garsavan.common.build

/** The kind of build the app is (such as RELEASE). */
interface BuildTypeService {
    val buildType: String

    fun isRelease(): Boolean
}
