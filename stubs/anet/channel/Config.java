// Stand-in for the anet network SDK (anet.*, anetwork.*): not served by any registry. A session configuration per
// app name and environment: a(appName, env) finds a built one, Builder (b app name, c environment) builds one.
package anet.channel;

import anet.channel.entity.ENV;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Config {
    private static final Map<String, Config> BUILT = new ConcurrentHashMap<>();
    public final String appName;
    public final ENV env;

    private Config(String appName, ENV env) {
        this.appName = appName;
        this.env = env;
    }

    public static Config a(String appName, ENV env) {
        return BUILT.get(appName + "|" + env);
    }

    public static final class Builder {
        public String b;
        public ENV c = ENV.ONLINE;

        public Config a() {
            Config config = new Config(b, c);
            BUILT.put(b + "|" + c, config);
            return config;
        }
    }
}
