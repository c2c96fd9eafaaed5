/*
 * Supplies the REST base host for each environment and is registered as an IMSEnv service through
 * AutoService. Dev, pre and test return one shared host, and only online differs.
 */
package com.jalrilin.android.network

import com.google.auto.service.AutoService
import com.garsavan.network.IMSEnv

@AutoService(IMSEnv::class)
class JalriLinNetEnv : IMSEnv {
    override fun buildDevHost(): String {
        return "https://pre-rest.app.example/"
    }

    override fun buildOnlineHost(): String {
        return "https://rest.app.example/"
    }

    override fun buildPreHost(): String {
        return "https://pre-rest.app.example/"
    }

    override fun buildTestHost(): String {
        return "https://pre-rest.app.example/"
    }

}
