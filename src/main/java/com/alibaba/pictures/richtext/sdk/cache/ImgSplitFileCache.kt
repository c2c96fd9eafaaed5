/*
 * Declares an empty class with no members.
 */
package com.alibaba.pictures.richtext.sdk.cache

class ImgSplitFileCache
