package com.alibaba.pictures.richtext.sdk.bean

/** The title row of a rich text. */
class TitleBean(val title: String)
