/*
 * Declares an empty interface, which ImgTextAsyncViewDataCreator implements.
 */
package com.alibaba.pictures.richtext.sdk.func

interface ISplitListener
