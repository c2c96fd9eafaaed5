package com.alibaba.pictures.dolores

/** Whether the text starts with [prefix] (such as a "FAIL_" return code). */
fun String.f(prefix: String): Boolean = startsWith(prefix)
