// Stand-in for the anet network SDK (anet.*, anetwork.*): not served by any registry. The server environment.
package anet.channel.entity;

public enum ENV { ONLINE, PREPARE, TEST }
