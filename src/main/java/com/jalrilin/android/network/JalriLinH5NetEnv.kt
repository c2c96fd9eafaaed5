/*
 * Supplies the H5 base host for each environment and is registered as an IMSH5Env service through
 * AutoService. The pre and test builds return the same host, dev uses its own host, and online
 * uses the production host.
 */
package com.jalrilin.android.network

import com.google.auto.service.AutoService
import com.garsavan.network.IMSH5Env

@AutoService(IMSH5Env::class)
class JalriLinH5NetEnv : IMSH5Env {
    override fun buildDevHost(): String {
        return "https://pre-c-dev.app.example/"
    }

    override fun buildOnlineHost(): String {
        return "https://app.example/"
    }

    override fun buildPreHost(): String {
        return "https://pre-c-test.app.example/"
    }

    override fun buildTestHost(): String {
        return "https://pre-c-test.app.example/"
    }

}
