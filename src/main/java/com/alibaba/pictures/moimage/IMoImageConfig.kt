package com.alibaba.pictures.moimage

/** How the app configures MoImage. */
interface IMoImageConfig {
    /** Whether MoImage logs its work (null: not). */
    fun isDebug(): Boolean?
}
