// Stand-in for the Taobao image SDKs (Phenix, Pexode, alivfs, tcommon, APM, power_image): not served by any
// registry. The shrunk member names are the ones the app's code calls. The image loader (g() gives it): set up with a context (i) and
// builders (f HTTP loader, c disk cache, g scheduler, d bytes pool, i chain); load(url) fetches an image over
// HTTP(S) or through the local scheme handler (h), decodes it with BitmapFactory, runs the request's processors,
// keeps the result in a memory cache and tells the request's listeners on the main thread.
package com.taobao.phenix.intf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import com.taobao.phenix.bitmap.BitmapProcessor;
import com.taobao.phenix.builder.BytesPoolBuilder;
import com.taobao.phenix.builder.ChainBuilders;
import com.taobao.phenix.builder.DiskCacheBuilder;
import com.taobao.phenix.builder.HttpLoaderBuilder;
import com.taobao.phenix.builder.SchedulerBuilder;
import com.taobao.phenix.compat.mtop.MtopHttpLoader;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.PhenixEvent;
import com.taobao.phenix.loader.LocalSchemeHandler;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Phenix {
    public static boolean o;
    private static final Phenix INSTANCE = new Phenix();

    public final HttpLoaderBuilder f = new HttpLoaderBuilder();
    public final DiskCacheBuilder c = new DiskCacheBuilder();
    public final SchedulerBuilder g = new SchedulerBuilder();
    public final BytesPoolBuilder d = new BytesPoolBuilder();
    public final ChainBuilders i = new ChainBuilders(this);
    public Context j;

    private LocalSchemeHandler localSchemeHandler;
    private ExecutorService executor;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(32 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static Phenix g() {
        return INSTANCE;
    }

    public Phenix i(Context context) {
        j = context.getApplicationContext();
        return this;
    }

    public void h(LocalSchemeHandler handler) {
        localSchemeHandler = handler;
    }

    /** Builds the chain: the scheduler's pool with its running limit. */
    public synchronized void build() {
        executor = g.b != null ? g.b.executor(g.g) : Executors.newFixedThreadPool(g.g);
    }

    public Request load(String url) {
        return new Request(url);
    }

    /** One image request. */
    public final class Request {
        private final String url;
        private final List<BitmapProcessor> processors = new ArrayList<>();
        private IPhenixListener<PhenixEvent> success;
        private IPhenixListener<PhenixEvent> failure;

        Request(String url) {
            this.url = url;
        }

        public Request bitmapProcessors(BitmapProcessor... steps) {
            processors.addAll(Arrays.asList(steps));
            return this;
        }

        public Request succListener(IPhenixListener<PhenixEvent> listener) {
            success = listener;
            return this;
        }

        public Request failListener(IPhenixListener<PhenixEvent> listener) {
            failure = listener;
            return this;
        }

        public void fetch() {
            StringBuilder key = new StringBuilder(String.valueOf(url));
            for (BitmapProcessor processor : processors) key.append('|').append(processor.getId());
            Bitmap cached = memory.get(key.toString());
            if (cached != null) {
                main.post(() -> succeed(cached));
                return;
            }
            synchronized (Phenix.this) {
                if (executor == null) build();
            }
            executor.execute(() -> {
                int code = -1;
                try {
                    byte[] bytes = localSchemeHandler == null ? null : localSchemeHandler.handleScheme(url);
                    if (bytes == null) bytes = (f.b != null ? f.b : new MtopHttpLoader(j)).load(url);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap != null) {
                        for (BitmapProcessor processor : processors) {
                            bitmap = processor.process(url, Bitmap::createBitmap, bitmap);
                        }
                        memory.put(key.toString(), bitmap);
                        Bitmap done = bitmap;
                        main.post(() -> succeed(done));
                        return;
                    }
                } catch (IOException | RuntimeException e) {
                    String message = String.valueOf(e.getMessage());
                    code = message.startsWith("HTTP ") ? Integer.parseInt(message.substring(5, 8)) : -1;
                }
                int failed = code;
                main.post(() -> {
                    if (failure != null) failure.d(new PhenixEvent(url, null, failed));
                });
            });
        }

        private void succeed(Bitmap bitmap) {
            if (success != null) success.d(new PhenixEvent(url, new BitmapDrawable(j.getResources(), bitmap), 200));
        }
    }
}
