// Stand-in for the UT analytics SDK (com.ut.mini): not served by any registry. The tracker keeps the page and
// global properties the app sets and logs every hit it is sent (tag "UT"), with the global properties added.
package com.ut.mini;

import android.os.SystemClock;
import android.util.Log;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.TreeMap;

public class UTTracker {
    private static final class Page {
        final Map<String, String> properties = new HashMap<>();
        String name;
        long appearedAt;
    }

    private final Map<String, String> globalProperties = new HashMap<>();
    private final Map<Object, Page> pages = new IdentityHashMap<>();
    private final Map<Object, Boolean> skipped = new IdentityHashMap<>();
    private final Map<String, String> nextPageProperties = new HashMap<>();

    public synchronized void send(Map<String, String> hit) {
        Map<String, String> sent = new TreeMap<>(globalProperties);
        if (hit != null) sent.putAll(hit);
        Log.i("UT", "send " + sent);
    }

    public synchronized String getGlobalProperty(String key) {
        return globalProperties.get(key);
    }

    public synchronized void setGlobalProperty(String key, String value) {
        globalProperties.put(key, value);
    }

    public synchronized void skipPage(Object page) {
        skipped.put(page, true);
    }

    public void pageAppear(Object page) {
        if (skipped.containsKey(page)) return;
        pageAppearDonotSkip(page);
    }

    public synchronized void pageAppearDonotSkip(Object page) {
        if (page == null) return;
        Page state = pageOf(page);
        state.properties.putAll(nextPageProperties);
        nextPageProperties.clear();
        state.appearedAt = SystemClock.elapsedRealtime();
        Log.i("UT", "pageAppear " + nameOf(page, state));
    }

    public synchronized void pageDisAppear(Object page) {
        Page state = page == null ? null : pages.remove(page);
        if (state == null || state.appearedAt == 0) return;
        Map<String, String> hit = new HashMap<>(state.properties);
        hit.put("_page", nameOf(page, state));
        hit.put("_event", "2001");
        hit.put("_duration", String.valueOf(SystemClock.elapsedRealtime() - state.appearedAt));
        Log.i("UT", "pageDisAppear " + nameOf(page, state));
        send(hit);
    }

    public synchronized Map<String, String> getPageProperties(Object page) {
        Page state = page == null ? null : pages.get(page);
        return state == null ? null : new HashMap<>(state.properties);
    }

    public synchronized void updatePageProperties(Object page, Map<String, String> properties) {
        if (page != null && properties != null) pageOf(page).properties.putAll(properties);
    }

    public synchronized void updatePageName(Object page, String name) {
        if (page != null) pageOf(page).name = name;
    }

    public synchronized void updateNextPageProperties(Map<String, String> properties) {
        if (properties != null) nextPageProperties.putAll(properties);
    }

    private Page pageOf(Object page) {
        Page state = pages.get(page);
        if (state == null) {
            state = new Page();
            pages.put(page, state);
        }
        return state;
    }

    private static String nameOf(Object page, Page state) {
        return state.name != null ? state.name : page.getClass().getSimpleName();
    }
}
