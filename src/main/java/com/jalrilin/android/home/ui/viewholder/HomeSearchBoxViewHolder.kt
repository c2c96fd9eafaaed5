/*
 * Holds the home search box views together with state kept per holder: the current keyword and an
 * optional hint scroll animator that lives across rebinds.
 */
package com.jalrilin.android.home.ui.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalrilin.android.home.R
import com.jalrilin.android.home.ui.anim.SearchHintScrollAnimator

class HomeSearchBoxViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val container: LinearLayout = itemView.findViewById(R.id.search_container)
    val hintContainer: FrameLayout = itemView.findViewById(R.id.search_hint_container)
    @JvmField
    val hintText: TextView = itemView.findViewById(R.id.search_hint_text)
    /**
     * Starts empty rather than null and is a plain mutable field for Java callers.
     */
    @JvmField
    var keyword: String = ""
    var hintAnimator: SearchHintScrollAnimator? = null
}
