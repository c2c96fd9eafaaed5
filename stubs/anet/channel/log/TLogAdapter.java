// Stand-in for the anet network SDK (anet.*, anetwork.*): not served by any registry. Sends the SDK's log to TLog,
// which on this host is logcat.
package anet.channel.log;

public class TLogAdapter {
}
