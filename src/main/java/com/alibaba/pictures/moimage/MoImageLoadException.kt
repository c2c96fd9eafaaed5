package com.alibaba.pictures.moimage

/** An image that could not be loaded. */
class MoImageLoadException(message: String?, cause: Throwable? = null) : Exception(message, cause)
