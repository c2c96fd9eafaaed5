// Stand-in for WindVane (android.taobao.windvane.*): not served by any registry. Whether the device's language is Chinese.
package android.taobao.windvane.util;

import java.util.Locale;

public class EnvUtil {
    public static boolean isCN() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }
}
