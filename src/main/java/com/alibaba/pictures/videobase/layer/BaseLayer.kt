package com.alibaba.pictures.videobase.layer

/** A layer drawn over a video player (controls, seek bar). */
open class BaseLayer
