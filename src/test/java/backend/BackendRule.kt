/*
 * Gives each test a fresh backend. before starts a server on port 0 that serves the stub data
 * folder and points the API host property at it; after points the property back at a fixed local
 * host and stops the server.
 */
package backend

import com.garsavan.common.account.IMSAccount
import com.garsavan.common.network.config.NetConfig
import java.nio.file.Paths
import org.junit.rules.ExternalResource

/** A test's own backend stand-in on a free port, with the app's API host pointed at it while the test runs. */
class BackendRule : ExternalResource() {
    lateinit var server: BackendServer

    override fun before() {
        server = BackendServer.start(0, Paths.get("stubs/backend/data"))
        System.setProperty(NetConfig.API_HOST_SETTING, server.baseUrl())
        IMSAccount.getCsrInfo().update(0, "") // a new backend knows none of the tokens an earlier one issued
    }

    override fun after() {
        System.setProperty(NetConfig.API_HOST_SETTING, "http://127.0.0.1:18789/")
        server.stop()
    }
}
