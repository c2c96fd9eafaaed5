/*
 * Applies the rich text spans to a TextPaint directly, without laying out any text, and reads back
 * the size and colour they leave on the paint.
 */
package com.alibaba.pictures.richtext.sdk.htmlparser.spann

import android.graphics.Canvas
import android.graphics.Color
import android.text.TextPaint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rich text's spans as text is measured and drawn with them. */
@RunWith(RobolectricTestRunner::class)
class SpansTest {
    @Test
    fun aHeadingScalesByItsLevelStyledTextKeepsItsColourAndAMissingPictureTakesNoSpace() {
        val paint = TextPaint().apply { textSize = 10f; color = Color.BLUE }
        Heading(1).updateDrawState(paint)
        // Worked numbers: level 1 takes a size of 10 to 14 (1.4 times) and level 6 takes 10 to 9
        // (0.9 times). The size is reset to 10 before the second span so both ratios start from
        // the same base.
        assertEquals(14f, paint.textSize, 0.01f)
        Heading(6).updateMeasureState(paint.apply { textSize = 10f })
        assertEquals(9f, paint.textSize, 0.01f)

        val styled = TextPaint().apply { textSize = 10f; color = Color.BLUE }
        StyleSpan().apply { level = 3 }.updateDrawState(styled)
        // Level 3 styling takes size 10 to 11 and leaves the blue colour as it was.
        assertEquals(Color.BLUE to 11f, styled.color to styled.textSize)

        val picture = Image()
        // An Image with no picture reports a width of 0, and drawing it must not throw; reaching
        // the end of the test is the check.
        assertEquals(0, picture.getSize(paint, "x", 0, 1, null))
        picture.draw(Canvas(), "x", 0, 1, 0f, 0, 10, 20, paint)
    }
}
