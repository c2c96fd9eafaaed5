/*
 * Image-download task type: a Task taking TaskInfoImgLoad input and giving a String result.
 */
package com.alibaba.pictures.richtext.sdk.imgsplit

class ImgDownloadTask : Task<TaskInfoImgLoad, String>()
