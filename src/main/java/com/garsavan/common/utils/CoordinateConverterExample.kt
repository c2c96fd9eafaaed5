/*
 * Builds its whole layout in code; each click runs a fresh CoordinateExampleTask, and showResult
 * replaces the text under the buttons.
 */
package com.garsavan.common.utils

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.garsavan.common.utils.CoordinateConverter.Coordinate

/** The coordinate conversion examples: a button per case, each showing its result below. */
class CoordinateConverterExample : Activity() {
    /** The sample points (GPS): Tiananmen and the Bird's Nest. */
    val tiananmen = Coordinate(39.908823, 116.39747)
    val birdNest = Coordinate(39.992907, 116.396286)

    /**
     * lateinit: this is assigned in onCreate, so calling showResult before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var result: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // 0..8 is inclusive, giving nine buttons; each click creates a new task with that button's
        // case number.
        for (case in 0..8) {
            page.addView(Button(this).apply {
                text = "Case $case"
                setOnClickListener { CoordinateExampleTask(this@CoordinateConverterExample, case).invoke() }
            })
        }
        result = TextView(this)
        page.addView(result)
        // A ScrollView takes one child, so the whole column goes in as one, and long results
        // scroll.
        setContentView(ScrollView(this).apply { addView(page) })
    }

    fun showResult(text: String) {
        result.text = text
    }
}
