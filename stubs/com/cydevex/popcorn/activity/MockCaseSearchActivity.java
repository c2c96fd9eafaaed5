// Stand-in for the popcorn debug tool (com.cydevex.popcorn), whose other classes the tree does not hold: not served by any registry.
// Mock cases: the list is emitted from the kept cases, shown when loaded; an edited case is kept and the list
// reloaded.
package com.cydevex.popcorn.activity;

import com.cydevex.popcorn.mtop.bean.MockCaseInfo;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

public class MockCaseSearchActivity extends PopcornBaseActivity {
    public static final List<MockCaseInfo> CASES = new ArrayList<>();
    public final List<Object> shown = new ArrayList<>();
    public MockCaseInfo editing;

    public static void emitCaseList(MockCaseSearchActivity activity, ObservableEmitter emitter) {
        emitter.onNext(new ArrayList<>(CASES));
        emitter.onComplete();
    }

    public static void onCaseListLoaded(MockCaseSearchActivity activity, List list) {
        activity.shown.clear();
        activity.shown.addAll(list);
    }

    public void onEditClick(MockCaseInfo mockCaseInfo) {
        editing = mockCaseInfo;
    }

    public void onModifySuccess() {
        onCaseListLoaded(this, new ArrayList<>(CASES));
    }
}
