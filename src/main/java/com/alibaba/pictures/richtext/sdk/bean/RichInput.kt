package com.alibaba.pictures.richtext.sdk.bean

/** What a rich text is made from: its title, and whether an empty one shows a placeholder. */
class RichInput {
    var title: String? = null
    var showEmptyHolderWhenNoneRichText: Boolean? = null
}
