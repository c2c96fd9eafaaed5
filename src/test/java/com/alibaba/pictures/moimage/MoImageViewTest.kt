/*
 * Checks the picture view end to end under Robolectric: a view of a fixed size is attached to a
 * real activity, given a URL on the backend rule's server, and the main looper is pumped until the
 * load finishes. One test checks the decoded bitmap's size under centre-crop. One checks that a
 * 404 reaches the request listener and that the error drawable is shown. The third calls the URL
 * rewriting helper directly.
 */
package com.alibaba.pictures.moimage

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import backend.BackendRule
import com.jalrilin.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Pictures loaded through the image stack the app start set up, from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MoImageViewTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * The view only gets a size once it is added to the activity's content frame, and the crop
     * works from that size. The error drawable is set before any URL, so a failed load has
     * something to show.
     */
    private fun imageView(width: Int, height: Int): MoImageView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        return MoImageView(activity).also {
            it.state.errorRes = R.drawable.moimage_failure
            activity.findViewById<FrameLayout>(android.R.id.content).addView(it, FrameLayout.LayoutParams(width, height))
        }
    }

    /**
     * Polls for up to ten seconds. Each pass runs the main looper's queued work, where the load
     * delivers its result, then sleeps so background threads can progress. On timeout it returns
     * quietly and leaves the assertion after it to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aPictureFromTheBackendIsShownCroppedForTheViewsScaleType() {
        val view = imageView(100, 50).apply { state.scaleType = MoImageView.GScaleType.CENTER_CROP }
        view.setUrl(backend.server.baseUrl() + "img/poster/7.png")
        waitFor { view.drawable is BitmapDrawable }

        // the 30x40 poster fills the view: scaled and cropped to its size (inside it, it would stay 30x40)
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        assertEquals(100 to 50, bitmap.width to bitmap.height)
    }

    @Test
    fun aBrokenUrlTellsTheListenerAndShowsTheErrorImage() {
        val view = imageView(40, 40)
        var failure: Exception? = null
        // Only onFailure records anything; a success leaves failure null and the wait runs to its
        // deadline.
        view.requestListener = object : MoImageView.SimpleRequestListener {
            override fun onFailure(e: Exception?) { failure = e }
            override fun onSuccess(code: Int, imgUrl: String?, index: Int, source: Any?) {}
        }
        view.setUrl(backend.server.baseUrl() + "img/missing/7.png")
        waitFor { failure != null }

        // The failure's message carries the HTTP status, so this checks that the server's 404 was
        // the cause, not just any error.
        assertTrue(failure!!.message!!.contains("code 404"))
        // createdFromResId proves the shown drawable came from the errorRes set in imageView.
        assertEquals(R.drawable.moimage_failure, shadowOf(view.drawable).createdFromResId)
    }

    @Test
    fun theUrlFixerAsksTheAppsImageHostForTheViewsSizeAndLeavesOtherHostsAlone() {
        val own = backend.server.baseUrl() + "img/poster/7.png"
        // Example: for the server's own host, a 300x200 request gains a resize query with m_lfit,
        // w_300 and h_200. A URL on another host comes back unchanged.
        assertEquals("$own?x-oss-process=image/resize,m_lfit,w_300,h_200", MoImageHelper.resolveUrl(own, 300, 200, null))
        assertEquals("https://www.example.org/a.png", MoImageHelper.resolveUrl("https://www.example.org/a.png", 300, 200, null))
    }
}
