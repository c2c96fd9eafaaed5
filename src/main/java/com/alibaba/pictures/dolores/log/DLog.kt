/*
 * Top-level logging helpers that forward to the logger held by the DoloresBusiness singleton,
 * prefixing each tag with "Dolores:". When getLogger returns null the safe call skips logging. The
 * API-name variants build an "apiName:..." message and always log it at error level.
 */
package com.alibaba.pictures.dolores.log

import com.alibaba.pictures.dolores.DoloresBusiness
import mtopsdk.mtop.domain.MtopResponse

fun logE(tag: String?, msg: String?) {
    DoloresBusiness.instance().getLogger()?.error("Dolores:${tag}", msg)
}

/**
 * Only the exception's message is logged, not its stack trace.
 */
fun logE(tag: String?, exception: Exception?) {
    DoloresBusiness.instance().getLogger()?.error("Dolores:${tag}", exception?.message)
}

fun logI(tag: String?, msg: String?) {
    DoloresBusiness.instance().getLogger()?.info("Dolores:${tag}", msg)
}

fun logD(tag: String?, msg: String?) {
    DoloresBusiness.instance().getLogger()?.debug("Dolores:${tag}", msg)
}

fun logW(tag: String?, msg: String?) {
    DoloresBusiness.instance().getLogger()?.warn("Dolores:${tag}", msg)
}

fun logV(tag: String?, msg: String?) {
    DoloresBusiness.instance().getLogger()?.verbose("Dolores:${tag}", msg)
}

fun logMtopResponse(tag:String?, apiName: String?, mtopResponse: MtopResponse?) {
    // A null response is logged as "response=null" rather than skipped.
    if (mtopResponse != null) {
        logE(tag, "apiName:${apiName},response=${mtopResponse?.toString()}")
    } else {
        logE(tag, "apiName:${apiName},response=null")
    }
}

fun logE(tag:String?, apiName: String?, msg: String?) {
    logE(tag, "apiName:${apiName},${msg}")
}
