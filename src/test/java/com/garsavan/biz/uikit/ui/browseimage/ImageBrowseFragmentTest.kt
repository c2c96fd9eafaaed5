/*
 * Opens the image browser fragment with a JSON list of picture URLs served by a loopback HTTP
 * server and a starting position. It checks the page counter and saving the current picture.
 * Gallery is registered under MediaStore's authority, so the save goes through the ContentResolver
 * into it. insert makes a temp file and returns a URI whose last segment is its index, and
 * openFile opens that file for the writer.
 */
package com.garsavan.biz.uikit.ui.browseimage

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.garsavan.biz_uikit.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ImageBrowseFragmentTest {
    /**
     * Returns the activity as well, so a test can check whether it is finishing.
     */
    private fun open(args: android.os.Bundle): Pair<FragmentActivity, ImageBrowseFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = ImageBrowseFragment().apply { arguments = args }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to page
    }

    /** The device's gallery: keeps each saved picture in a file, and the type it is saved as. */
    class Gallery : ContentProvider() {
        /**
         * Saved files, indexed by the number that insert appends to the URI.
         */
        val saved = mutableListOf<File>()
        /**
         * The MIME type passed to each insert, or null when none was given.
         */
        val types = mutableListOf<String?>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            types += values?.getAsString(MediaStore.MediaColumns.MIME_TYPE)
            saved += File.createTempFile("gallery", ".img")
            // Example: the first insert returns uri/0, and openFile maps segment 0 back to
            // saved[0].
            return Uri.withAppendedPath(uri, "${saved.size - 1}")
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(saved[uri.lastPathSegment!!.toInt()], ParcelFileDescriptor.MODE_READ_WRITE)
        /**
         * The remaining calls give fixed answers: one updated row, no cursor, no deletions and no
         * type.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    @Test
    fun theBrowserCountsPagesFromTheGivenPositionAndSavesTheCurrentPicture() {
        // the pictures' host: answers each path with a small PNG
        val png = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // Port 0 picks a free port, and the URLs read it back from host.address.port.
        val host = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        host.createContext("/") { it.sendResponseHeaders(200, png.size.toLong()); it.responseBody.use { out -> out.write(png) } }
        host.start()
        val json = (1..3).joinToString(",", "[", "]") { "{\"url\":\"http://127.0.0.1:${host.address.port}/$it.png\"}" }
        val gallery = Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        // position is a string and zero-based, so 1 shows as page 2 of 3.
        val (_, page) = open(bundleOf(ARGS_IMAGE_LIST to json, "position" to "1"))
        val indicator = page.requireView().findViewById<TextView>(R.id.tvCurrentPage)
        assertEquals("2/3", indicator.text.toString())

        // Moving the pager updates the counter.
        page.requireView().findViewById<ViewPager>(R.id.vpImage).currentItem = 2
        assertEquals("3/3", indicator.text.toString())

        page.requireView().findViewById<android.view.View>(R.id.ivDownload).performClick()
        // Polls for the save's toast for up to ten seconds, running main looper work while the
        // download and write go on elsewhere.
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_toast_title)
        host.stop(0)
        assertEquals("Saved to the gallery", toast.text.toString())
        // Exactly one file was inserted, it holds the served PNG unchanged, and its type is
        // image/png.
        assertTrue(gallery.saved.single().readBytes().contentEquals(png))
        assertEquals(listOf("image/png"), gallery.types)
    }

    @Test
    fun withoutAPictureListTheBrowserLeaves() {
        // Without an image list argument, the fragment finishes its activity.
        val (activity, _) = open(bundleOf())
        assertTrue(activity.isFinishing)
    }
}
