package com.alibaba.pictures.richtext.sdk.bean

/** The expand / fold button row of a long rich text. */
class ExpandBean
