// Stand-in for the anet network SDK (anet.*, anetwork.*): not served by any registry. Sends a request.
package anetwork.channel.aidl.adapter;

import anetwork.channel.Response;
import anetwork.channel.entity.RequestImpl;

public interface NetworkProxy {
    /** Sends the request and waits for its answer. */
    Response a(RequestImpl request) throws InterruptedException, java.util.concurrent.ExecutionException;
}
