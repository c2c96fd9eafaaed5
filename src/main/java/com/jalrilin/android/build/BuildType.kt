/*
 * Reports the build type as a constant: buildType is fixed to RELEASE, so isRelease always returns
 * true.
 */
package com.jalrilin.android.build

import com.google.auto.service.AutoService
import com.garsavan.common.build.BuildTypeService

@AutoService(BuildTypeService::class)
class BuildType: BuildTypeService {
    override val buildType: String
        get() = RELEASE
    override fun isRelease(): Boolean = isReleaseType()

    fun isReleaseType(): Boolean = RELEASE.equals(buildType)

    companion object {
        const val RELEASE = "RELEASE"
    }
}
