/*
 * Declares a memberless abstract class, which ImgTextAsyncViewDataCreator extends.
 */
package com.alibaba.pictures.richtext.sdk.func

abstract class AlarmAble
