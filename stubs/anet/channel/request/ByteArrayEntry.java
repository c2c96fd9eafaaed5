// Stand-in for the anet network SDK (anet.*, anetwork.*): not served by any registry. A request body.
package anet.channel.request;

public class ByteArrayEntry {
    public final byte[] bytes;

    public ByteArrayEntry(byte[] bytes) {
        this.bytes = bytes;
    }
}
