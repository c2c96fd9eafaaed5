/*
 * Shows a swipeable pager of images that arrive as a JSON list argument, with a "current/total"
 * label and a download button. initView reads the start position, builds the adapter from
 * imageList, and registers a page listener that keeps currentPosition and the label in step. It
 * then moves the pager to the start page. currentPosition and imageList are public so that
 * SaveCurrentImageClickListener can read which image to save.
 */
package com.garsavan.biz.uikit.ui.browseimage

import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.garsavan.basic.nav.Graph
import com.garsavan.biz_uikit.databinding.FragmentImageBrowseLayoutBinding
import com.garsavan.resource.R
import com.garsavan.uikit.ui.page.BasicFragment
import kotlin.LazyThreadSafetyMode.NONE

@Graph("imageBrowsePage")
class ImageBrowseFragment : BasicFragment() {
    private val binding by lazy(NONE) { FragmentImageBrowseLayoutBinding.inflate(layoutInflater) }

    /**
     * Parsed once, on first access, from the ARGS_IMAGE_LIST argument. If the argument is missing
     * or parses to null, the hosting activity is finished and the value stays null.
     */
    val imageList by lazy {
        val jsonArray = arguments?.getString(ARGS_IMAGE_LIST)
        jsonArray?.fromJson<List<PicInfo>>() ?: run {
            EmptyActivity.finishCurrentActivity()
            null
        }
    }

    private var adapter: ImageBrowseAdapter? = null

    var currentPosition = DEFAULT_POSITION

    private var pageChangeListener:ViewPager.OnPageChangeListener? = null

    override fun createContentView(inflater: LayoutInflater): View {
        return binding.root
    }

    override fun initView(view: View) {
        // The position comes in as a string. A missing or non-numeric value falls back to 0, so
        // "2" opens the third image and "abc" opens the first.
        val position = arguments?.getString("position")?.toIntOrNull() ?: DEFAULT_POSITION
        currentPosition = position
        getToolBar().apply {
            setTitleTextColor(R.color.color_white)
            setToolBarBackgroundColor(R.color.color_black)
            setBackButtonTextColor(R.color.color_white)
        }
        updatePageIndicator()
        adapter = ImageBrowseAdapter(context, imageList)
        binding.vpImage.adapter = adapter
        pageChangeListener = object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {

            }

            // Swipes land here, so currentPosition always names the page on screen when the
            // download button reads it.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                updatePageIndicator()
            }
        }
        binding.vpImage.addOnPageChangeListener(pageChangeListener!!)
        // Set after the listener is registered, so a jump away from page 0 also updates the label
        // through onPageSelected.
        binding.vpImage.currentItem = currentPosition
        binding.ivDownload.setOnClickListener(SaveCurrentImageClickListener(this))
    }

    private fun updatePageIndicator() {
        val imageList = imageList ?: return
        // The label is written only for two or more images; with one image the text stays as the
        // layout defines it.
        if (imageList.size > 1) {
            // The label is one-based: position 0 of 3 reads "1/3".
            binding.tvCurrentPage.text = "${currentPosition + 1}/${imageList.size}"
        }
    }

    companion object {
        private const val DEFAULT_POSITION = 0
    }
}
