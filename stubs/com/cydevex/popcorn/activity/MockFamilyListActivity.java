// Stand-in for the popcorn debug tool (com.cydevex.popcorn), whose other classes the tree does not hold: not served by any registry.
// Mock families (groups of cases): emitted from the kept families and shown when loaded.
package com.cydevex.popcorn.activity;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

public class MockFamilyListActivity extends PopcornBaseActivity {
    public static final List<Object> FAMILIES = new ArrayList<>();
    public final List<Object> shown = new ArrayList<>();
    public boolean empty;

    public static void emitFamilyList(MockFamilyListActivity activity, ObservableEmitter emitter) {
        emitter.onNext(new ArrayList<>(FAMILIES));
        emitter.onComplete();
    }

    public static void onFamilyListLoaded(MockFamilyListActivity activity, List list) {
        showFamilyList(activity, new ArrayList<Object>(list), list.isEmpty());
    }

    public static void showFamilyList(MockFamilyListActivity activity, ArrayList list, boolean empty) {
        activity.shown.clear();
        activity.shown.addAll(list);
        activity.empty = empty;
    }
}
