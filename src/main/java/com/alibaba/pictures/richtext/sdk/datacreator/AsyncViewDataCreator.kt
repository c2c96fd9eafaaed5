package com.alibaba.pictures.richtext.sdk.datacreator

/** Makes a rich text's rows off the main thread. */
interface AsyncViewDataCreator<T>
