/*
 * Drives the debug tool's RecyclerView adapters by hand, creating one holder and binding it to
 * several positions in turn, the way scrolling reuses it. The tests check that rebinding rewrites
 * the holder's views without changing the items behind earlier positions. They also check that the
 * project list keeps a single chosen guid, both in its check listener and in the adapter,
 * whichever holder shows that project.
 */
package com.cydevex.popcorn.adapter

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.cydevex.popcorn.controller.CheckChangeListenerIml
import com.cydevex.popcorn.model.GuidProjectBean
import com.cydevex.popcorn.model.IconFontBean
import com.cydevex.popcorn.model.InfoBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The debug tool's lists, whose rows are recycled as they scroll. */
@RunWith(RobolectricTestRunner::class)
class AdaptersTest {
    /**
     * JUnit creates one test instance per test, so each test gets a fresh activity whose context
     * inflates the rows; parent is only passed to onCreateViewHolder.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val parent = FrameLayout(activity)

    @Test
    fun aRecycledRowChangesOnlyTheItemItNowShows() {
        val icons = List(2) { IconFontBean().apply { isSelect = it == 0 } }
        val iconAdapter = IconFontAdapter(icons)
        val iconRow = iconAdapter.onCreateViewHolder(parent, 0)
        iconAdapter.onBindViewHolder(iconRow, 0)
        // Binding the unselected second icon to the same holder must leave icon 0 still selected.
        iconAdapter.onBindViewHolder(iconRow, 1)
        assertTrue(icons[0].isSelect)

        // Row 1 reuses row 0's holder. Clicking it afterwards must start no activity and its arrow
        // must be gone, so nothing from the "request" item carries over.
        val details = MTopInfoDetailAdapter().apply { setData(listOf(InfoBean("request", "{}", true), InfoBean("api", "", false))) }
        val detailRow = details.onCreateViewHolder(parent, 0)
        details.onBindViewHolder(detailRow, 0)
        details.onBindViewHolder(detailRow, 1)
        detailRow.itemView.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(View.GONE, detailRow.arrow.visibility)
    }

    @Test
    fun oneProjectIsChosenAtATimeWhereverItsRowHasScrolled() {
        val projects = listOf("a", "b", "c").map { GuidProjectBean().apply { id = it; guid = "g-$it"; name = it } }
        val listener = CheckChangeListenerIml()
        val adapter = IconFontGuidAdapter(projects).apply { setCheckListener(listener) }
        val first = adapter.onCreateViewHolder(parent, 0)
        val second = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(first, 0)
        adapter.onBindViewHolder(second, 1)

        // The holder first is showing a at this point, so the click chooses guid g-a.
        first.itemView.performClick()
        // a's row scrolls away and its box now shows c: a stays chosen
        adapter.onBindViewHolder(first, 2)
        assertEquals(setOf("g-a"), listener.selected)
        // The box follows the newly bound item c, which is not chosen, while the listener still
        // holds g-a.
        assertFalse(first.mGuideCk.isChecked)

        second.itemView.performClick()
        // Choosing b replaces a in the listener's set, so at most one guid is chosen at a time.
        assertEquals(setOf("g-b"), listener.selected)
        assertEquals("g-b", adapter.ckProjectGuid)
        adapter.onBindViewHolder(first, 0)
        // When a is shown again it appears unchecked, since the choice is now g-b.
        assertFalse(first.mGuideCk.isChecked)
    }
}
