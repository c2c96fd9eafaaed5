/*
 * Lets one MockCaseListActivity serve as four listeners at once: the adapter's edit-click
 * listener, the edit dialog's success listener, and both ends of an RxJava Observable. subscribe
 * asks the activity to emit its case list into the emitter, and accept passes each emitted value
 * back to onCaseListLoaded.
 */
package com.cydevex.popcorn.activity;

import com.cydevex.popcorn.adapter.MockCaseListAdapter;
import com.cydevex.popcorn.dialog.EditMockCaseDialog;
import com.cydevex.popcorn.mtop.bean.MockCaseInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class MockCaseListCallbacks implements MockCaseListAdapter.OnEditClickListener, EditMockCaseDialog.OnModifySuccessListener, ObservableOnSubscribe, Consumer {
    public final MockCaseListActivity activity;

    public MockCaseListCallbacks(MockCaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        // Each emitted value is cast to a raw List, so anything else throws ClassCastException.
        MockCaseListActivity.onCaseListLoaded(activity, (List) o);
    }

    @Override
    public void onEditClick(MockCaseInfo mockCaseInfo) {
        activity.onEditClick(mockCaseInfo);
    }

    @Override
    public void onModifySuccess() {
        activity.onModifySuccess();
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        MockCaseListActivity.emitCaseList(activity, emitter);
    }
}
