package com.garsavan.basic.nav

/**
 * A live page on the route stack: its page name and the tag telling instances apart.
 */
data class PageInfo(val pageName: String, val pageInstanceTag: String)
