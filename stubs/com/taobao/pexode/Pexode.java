// Stand-in for the Taobao image SDKs (Phenix, Pexode, alivfs, tcommon, APM, power_image): not served by any
// registry. The shrunk member names are the ones the app's code calls. The decoder registry: registered decoders (e), the shared
// bytes pool (i), the context (g); f is the Android 9 workaround flag.
package com.taobao.pexode;

import android.content.Context;
import com.taobao.pexode.decoder.Decoder;
import com.taobao.phenix.builder.BytesPoolBuilder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Pexode {
    public static boolean f;
    public static final List<Decoder> DECODERS = new CopyOnWriteArrayList<>();
    public static BytesPoolBuilder.BytesPool pool;
    public static Context context;

    public static void e(Decoder decoder) {
        DECODERS.add(decoder);
    }

    public static void i(BytesPoolBuilder.BytesPool bytesPool) {
        pool = bytesPool;
    }

    public static void g(Context appContext) {
        context = appContext;
    }
}
