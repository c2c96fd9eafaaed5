package com.alibaba.pictures.moimage

/** A change applied to a downloaded bitmap. */
interface IBitmapTransform
