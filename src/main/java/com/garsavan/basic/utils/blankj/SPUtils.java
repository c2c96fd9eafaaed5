/*
 * Each getInstance call makes a new wrapper over a private-mode preferences file opened from the
 * application context.
 */
package com.garsavan.basic.utils.blankj;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * A named preferences file (a blank name is the default file, "spUtils", as in blankj utilcode). The preferences
 * themselves are {@link #sp}.
 */
public final class SPUtils {
    private static final String DEFAULT_NAME = "spUtils";

    public final SharedPreferences sp;

    private SPUtils(String name) {
        // Null, empty and all-blank names such as "  " all open the default file.
        String file = TextUtils.isEmpty(name) || TextUtils.getTrimmedLength(name) == 0 ? DEFAULT_NAME : name;
        sp = Utils.getApp().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String name) {
        return new SPUtils(name);
    }

    /** The default file. */
    public static SPUtils getInstance() {
        return getInstance("");
    }


    public void put(String key, String value, boolean isCommit) {
        SharedPreferences.Editor editor = sp.edit().putString(key, value);
        // commit writes at once on this thread and its result is ignored; apply writes in the
        // background.
        if (isCommit) editor.commit(); else editor.apply();
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }
}
