/*
 * Holds the views of the home gift-pack card, plus one flag shared by all holders that is read
 * once and reset through consumePendingGiftPackRequest.
 */
package com.jalrilin.android.home.ui.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalrilin.android.home.R

class HomeGiftPackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        @JvmField
        var debugFlag = false

        /** 登录前点过礼包时返回 true，并清除该标记 */
        @JvmStatic
        fun consumePendingGiftPackRequest(): Boolean = debugFlag.also { debugFlag = false }
    }
    val layoutRoot: FrameLayout = itemView.findViewById(R.id.layout_home_gift_pack_root)
    val bgImage: ImageView = itemView.findViewById(R.id.iv_home_gift_pack_bg)
    val titlePrefix: TextView = itemView.findViewById(R.id.tv_gift_pack_title_prefix)
    val totalPrice: TextView = itemView.findViewById(R.id.tv_gift_pack_total_price)
    val titleSuffix: TextView = itemView.findViewById(R.id.tv_gift_pack_title_suffix)
}
