package com.alibaba.pictures.dolores.login

/** Told how a login that a request asked for ended. */
interface IDoloresLoginListener {
    fun onLoginFinish(success: Boolean)
}
