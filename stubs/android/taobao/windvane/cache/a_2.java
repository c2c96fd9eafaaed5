// Stand-in for WindVane (android.taobao.windvane): not served by any registry. A small arithmetic helper the
// and string helpers the app's code calls by their shrunk names: the x of a list bullet's centre (c), a string
// without its last characters (g), a builder started with two strings (s).
package android.taobao.windvane.cache;

public final class a_2 {
    public static float c(int leadingMargin, int radius, int dir, int x) {
        return x + dir * radius;
    }

    public static String g(int dropped, int start, String text) {
        return text.substring(start, text.length() - dropped);
    }

    public static StringBuilder s(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
