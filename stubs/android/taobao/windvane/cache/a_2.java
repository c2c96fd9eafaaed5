// Stand-in for WindVane (android.taobao.windvane): not served by any registry. A small arithmetic helper the
// app's code calls by its shrunk name: the x of a list bullet's centre, a radius past x in the text direction.
package android.taobao.windvane.cache;

public final class a_2 {
    public static float c(int leadingMargin, int radius, int dir, int x) {
        return x + dir * radius;
    }
}
