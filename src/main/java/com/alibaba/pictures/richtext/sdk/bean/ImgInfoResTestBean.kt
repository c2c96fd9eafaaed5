package com.alibaba.pictures.richtext.sdk.bean

/** A loaded picture's result, for checking the rich text's images. */
class ImgInfoResTestBean
