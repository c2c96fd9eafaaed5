/*
 * Saves the image the fragment is showing when the download button is tapped, reading the
 * fragment's current position and list at click time.
 */
package com.garsavan.biz.uikit.ui.browseimage

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garsavan.resource.maiseat.R
import kotlinx.coroutines.launch

class SaveCurrentImageClickListener(private val fragment: ImageBrowseFragment):View.OnClickListener {
    override fun onClick(v: View?) {
        val currentPosition = fragment.currentPosition
        val imgList = fragment.imageList!!
        // An out-of-range position returns without downloading or showing any message.
        if (currentPosition < 0 || currentPosition >= imgList.size) return
        val currentImageURl = imgList[fragment.currentPosition].url
        // Both result messages are resolved up front from the application context. The download
        // runs in the fragment's lifecycleScope, which cancels it when the fragment is destroyed.
        val applicationContext = fragment.requireContext().applicationContext
        val saveImgSuc = applicationContext.getString(R.string.common_save_photo_success)
        val saveImgFailed = applicationContext.getString(R.string.common_save_photo_fail)
        fragment.lifecycleScope.launch {
            downloadCurrentImage(currentImageURl,saveImgSuc,saveImgFailed)
        }
    }

}
