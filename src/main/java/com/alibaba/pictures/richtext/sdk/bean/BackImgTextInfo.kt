/*
 * Pairs a top list and an expand list of view data, and builds a fallback instance when there is
 * no rich text to show. The empty method fills only the top list. It adds a title item when the
 * input has a non-empty title, and then a placeholder text item when the input asks for one, so
 * the title always comes first.
 */
package com.alibaba.pictures.richtext.sdk.bean

import android.app.Activity
import com.alibaba.pictures.richtext.R
import com.alibaba.pictures.richtext.sdk.viewdata.ViewData
import com.alibaba.pictures.richtext.sdk.viewdata.ViewDataShapeTitle
import com.alibaba.pictures.richtext.sdk.viewdata.ViewDataText

class BackImgTextInfo(
    val topList: ArrayList<ViewData<*>>?,
    val expandList: ArrayList<ViewData<*>>?
) {

    companion object {

        fun empty(activity: Activity?, richInput: RichInput?): BackImgTextInfo {
            val topList = ArrayList<ViewData<*>>()

            // A null richInput makes the title null, so no title item is added.
            if (!richInput?.title.isNullOrEmpty()) {
                val title = richInput?.title?:""
                topList.add(
                    ViewDataShapeTitle(
                        8012,
                        TitleBean(title)
                    )
                )
            }

            if (richInput?.showEmptyHolderWhenNoneRichText == true) {
                // Uses the string resource when an activity is available, and otherwise the
                // literal fallback text.
                val emptyText = (activity?.resources?.getString(R.string.empty_text) ?: "暂无")
                topList.add(
                    ViewDataText(
                        8014,
                        ImgTextBean.Companion.makePlaceHolder(emptyText)
                    )
                )
            }

            // The expand list is null, and the top list may be empty when neither condition held.
            return BackImgTextInfo(topList, null)
        }
    }

}
