/*
 * Listener type for rich-text parsing, implemented by RichTextParserProxy.
 */
package com.alibaba.pictures.richtext.sdk.imgsplit

interface ParseListener{
}
