// Stand-in for WindVane (android.taobao.windvane.*): not served by any registry. The JS plugins by the name pages call
// them with.
package android.taobao.windvane.jsbridge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WVPluginManager {
    private static final Map<String, Class<? extends WVApiPlugin>> PLUGINS = new ConcurrentHashMap<>();

    public static void registerPlugin(String name, Class<? extends WVApiPlugin> plugin) {
        PLUGINS.put(name, plugin);
    }

    /** A new instance of the plugin registered under name, or null. */
    public static WVApiPlugin createPlugin(String name) {
        Class<? extends WVApiPlugin> plugin = PLUGINS.get(name);
        if (plugin == null) return null;
        try {
            return plugin.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
