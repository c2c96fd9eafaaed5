/*
 * Image-split task type: a Task taking TaskInfoImgSplit input and giving a SplitResult.
 */
package com.alibaba.pictures.richtext.sdk.imgsplit

class ImgSpiltTask : Task<TaskInfoImgSplit, SplitResult>()
