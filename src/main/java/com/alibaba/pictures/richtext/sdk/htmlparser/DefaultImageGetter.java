/*
 * Shares one process-wide thread pool and a static set of worker tasks across all instances. Each
 * BitmapWorkerTask records itself in that set when it runs. A nested download listener ignores
 * failures, and a nested transform class adds no members.
 */
package com.alibaba.pictures.richtext.sdk.htmlparser;

import android.graphics.Bitmap;

import com.alibaba.pictures.moimage.DownloadImgListener;
import com.alibaba.pictures.moimage.IBitmapTransform;
import com.alibaba.pictures.moimage.MoImageLoadException;
import com.alibaba.pictures.richtext.sdk.htmlparser.callback.ImageGetter;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DefaultImageGetter implements ImageGetter {

    static {
        // The static block runs before the executor declaration below, which has no initializer
        // and so leaves the pool in place. The pool has one thread per available processor; for
        // example, 8 cores give 8 threads.
        if (DefaultImageGetter.executor == null) {
            executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        }
    }

    public static ExecutorService executor;

    public static final HashSet<BitmapWorkerTask> workerTasks = new HashSet<>();

    /**
     * An inner, non-static class, so each task needs an enclosing DefaultImageGetter instance to
     * be created.
     */
    public class BitmapWorkerTask implements Runnable {

        @Override
        public final void run() {

            workerTasks.add(this);
            throw null;
        }
    }

    static class BitmapDownloadListener implements DownloadImgListener<Bitmap> {

        @Override
        public final void onSuccess(Bitmap bitmap, String url) {

            throw null;
        }

        @Override
        public final void onFailure(MoImageLoadException e, String url) {

        }

    }

    static class BitmapTransform implements IBitmapTransform {

    }

}
