/*
 * A video player layer that shows a seek bar thumb only while the user is dragging it. Starting a
 * touch installs the thumb drawable, and stopping the touch clears it so the thumb disappears.
 * Progress changes are ignored.
 */
package com.garsavan.biz.uikit.ui.video

import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.alibaba.pictures.cornerstone.proxy.AppInfoProxy
import com.alibaba.pictures.videobase.layer.BaseLayer
import com.garsavan.biz_uikit.R

class PlayScrollerLayer : BaseLayer(), SeekBar.OnSeekBarChangeListener {
    /**
     * Not read by the tracking callbacks, which change the bar that reports the touch.
     */
    private lateinit var mSeekBar: SeekBar

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // The drawable is loaded from the application context on every new touch, so each drag
        // gets a fresh instance.
        seekBar?.thumb = ContextCompat.getDrawable(
            AppInfoProxy.instance.getApplication(),
            R.drawable.video_seekbar_thumb
        )
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.thumb = null
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

    }

    companion object
}
