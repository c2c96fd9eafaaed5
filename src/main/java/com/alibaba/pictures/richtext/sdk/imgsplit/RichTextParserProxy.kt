/*
 * Rich-text parse listener, implementing ParseListener for the parser side.
 */
package com.alibaba.pictures.richtext.sdk.imgsplit

class RichTextParserProxy : ParseListener{
}
