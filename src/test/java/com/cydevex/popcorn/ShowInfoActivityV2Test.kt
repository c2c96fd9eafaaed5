/*
 * Opens the info screen with an "info" extra whose text has a JSON body after a label, then walks
 * the JSON view's tree to the "data" node. It collapses that node with the toolbar button and
 * copies the JSON. The expected clipboard text is only the object, without the "response: " label,
 * so the screen must cut the JSON out of the recorded text.
 */
package com.cydevex.popcorn

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevex.popcorn.activity.ShowInfoActivityV2
import com.dandan.jsonhandleview.library.JsonViewLayout
import com.jalrilin.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShowInfoActivityV2Test {
    @Test
    fun theJsonInsideARecordedAnswerIsShownCollapsedOnDemandAndCopied() {
        val info = "response: {\"data\":{\"id\":7}}"
        val intent = Intent(RuntimeEnvironment.getApplication(), ShowInfoActivityV2::class.java).putExtra("info", info)
        val activity = Robolectric.buildActivity(ShowInfoActivityV2::class.java, intent).setup().get()
        // a node is its line, then the box of its children
        val root = activity.findViewById<JsonViewLayout>(R.id.json_view).n.getChildAt(0) as ViewGroup
        // Index 1 of the root is its children box, and index 0 in that box is the "data" node.
        // Inside the node, child 0 is its key line and child 1 is its own children box, which
        // starts visible.
        val data = (root.getChildAt(1) as ViewGroup).getChildAt(0) as ViewGroup
        assertEquals("\"data\": {", (data.getChildAt(0) as TextView).text.toString())
        assertEquals(View.VISIBLE, data.getChildAt(1).visibility)

        // Collapse must hide the children of nested nodes too, not only the root's.
        activity.findViewById<TextView>(R.id.json_collapse_btn).performClick()
        assertEquals(View.GONE, data.getChildAt(1).visibility)

        // The copy holds the JSON exactly as it was recorded, compact and without the label.
        activity.findViewById<TextView>(R.id.json_copy_btn).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("{\"data\":{\"id\":7}}", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
