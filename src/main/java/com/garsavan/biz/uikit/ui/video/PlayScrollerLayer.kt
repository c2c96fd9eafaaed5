package com.garsavan.biz.uikit.ui.video

import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.alibaba.pictures.cornerstone.proxy.AppInfoProxy
import com.alibaba.pictures.videobase.layer.BaseLayer
import com.garsavan.biz_uikit.R

class PlayScrollerLayer : BaseLayer(), SeekBar.OnSeekBarChangeListener {
    /**
     * This must be assigned before any tracking callback, or touching the bar throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSeekBar: SeekBar

    /**
     * The thumb is only shown while the user drags. It is removed again on release.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        mSeekBar.thumb = ContextCompat.getDrawable(
            AppInfoProxy.application,
            R.drawable.video_seekbar_thumb
        )
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        mSeekBar.thumb = null
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

    }

    companion object
}
