package com.alibaba.pictures.richtext.sdk.func

/** Work that can be cancelled. */
interface Cancelable
