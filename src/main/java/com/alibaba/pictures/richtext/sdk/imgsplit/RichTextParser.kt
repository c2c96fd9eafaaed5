/*
 * Rich-text parser class whose private constructor blocks construction from outside.
 */
package com.alibaba.pictures.richtext.sdk.imgsplit

class RichTextParser private constructor() {
}
