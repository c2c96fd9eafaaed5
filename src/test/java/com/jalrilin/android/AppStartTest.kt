package com.jalrilin.android

import android.util.TypedValue
import com.garsavan.basic.CoreApplication
import com.garsavan.basic.startup.manager.StartupCacheManager
import com.garsavan.basic.startup.utils.StartupCostTimesUtils
import com.jalrilin.android.startup.ReporterStartUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launchApplicationRunsTheStartupTasksOfTheManifest() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is LaunchApplication)
        assertSame(app, CoreApplication.getInstance())
        assertEquals("JalriLin", app.getString(R.string.app_name))
        val colour = TypedValue()
        app.setTheme(R.style.Theme_Jalrilin)
        assertTrue(app.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, colour, true))

        val reporter = StartupCostTimesUtils.costTimes().last { it.name == "ReporterStartUp" }
        assertTrue(reporter.mainThread)
        assertEquals("ReporterStartUp", StartupCacheManager.obtainInitializedResult(ReporterStartUp::class.java))
    }
}
