/*
 * Checks the coordinate conversions under Robolectric. A point inside China is shifted to GCJ02 by
 * a measurable distance and converted back within 1e-7 degrees, while a point outside is returned
 * unchanged. The example screen's round-trip button reports an offset below one metre.
 */
package com.garsavan.common.utils

import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoordinateConverterTest {
    @Test
    fun aPointInChinaGoesToGcj02AndBackWithinTheToleranceAndOneOutsideStaysAsItIs() {
        val gcj = CoordinateConverter.wgs84ToGcj02(39.908823, 116.39747)
        // the national offset moves Beijing by a few hundred metres
        assertTrue(CoordinateConverter.distance(39.908823, 116.39747, gcj.latitude, gcj.longitude) in 100.0..1000.0)
        val back = CoordinateConverter.gcj02ToWgs84(gcj.latitude, gcj.longitude)
        // 1e-7 degrees of latitude is about a centimetre, so the inverse must almost exactly undo
        // the forward shift.
        assertEquals(39.908823, back.latitude, 1e-7)
        assertEquals(116.39747, back.longitude, 1e-7)

        val newYork = CoordinateConverter.Coordinate(40.689249, -74.0445)
        // For a point outside the shifted region, convert must give back a Coordinate equal to the
        // one passed in.
        assertEquals(newYork, CoordinateConverter.convert(
            CoordinateConverter.CoordinateType.WGS84, CoordinateConverter.CoordinateType.GCJ02, newYork.latitude, newYork.longitude))
    }

    @Test
    fun theExampleScreensRoundTripCaseReportsAnOffsetOfUnderAMetre() {
        val screen = Robolectric.buildActivity(CoordinateConverterExample::class.java).setup().get()
        // The layout is walked by position: content's first child is a ScrollView wrapping a
        // LinearLayout. That layout's fourth child is clicked as the round-trip button, and its
        // last child holds the result text.
        val page = (screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ScrollView)
            .getChildAt(0) as LinearLayout
        (page.getChildAt(3) as Button).performClick()
        val result = (page.getChildAt(page.childCount - 1) as TextView).text.toString()
        val offset = Regex("约 ([0-9.E-]+) 米").find(result)!!.groupValues[1].toDouble()
        assertTrue(result, offset < 1.0)
    }
}
