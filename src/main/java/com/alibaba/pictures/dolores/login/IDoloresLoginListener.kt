/*
 * A fun interface, so a Kotlin lambda can serve as the listener.
 */
package com.alibaba.pictures.dolores.login

/** Told how a login that a request asked for ended. */
fun interface IDoloresLoginListener {
    fun onLoginFinish(success: Boolean)
}
