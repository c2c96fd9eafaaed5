/*
 * Exposes one static callback list under two field names and a getter, all the same object, so a
 * callback added through any of them reaches every reader.
 */
package com.garsavan.common.activity;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The callbacks the host activity hands every activity result to; each checks the request code itself. */
public final class ActivityResultManager {
    public interface ActivityResultCallback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Copy-on-write lets callbacks register or unregister during dispatch without
     * ConcurrentModificationException; each dispatch walks a snapshot.
     */
    public static final List<ActivityResultCallback> callbacks = new CopyOnWriteArrayList<>();

    /** The same list as {@link #callbacks}. */
    public static final List<ActivityResultCallback> activityResults = callbacks;

    private ActivityResultManager() {}

    public static List<ActivityResultCallback> getCallbacks() {
        return callbacks;
    }
}
