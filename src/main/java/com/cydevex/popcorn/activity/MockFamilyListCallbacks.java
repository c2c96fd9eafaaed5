/*
 * Lets a MockFamilyListActivity act as both source and sink of an RxJava Observable. subscribe
 * asks the activity to push its family list into the emitter, and accept passes each emitted
 * value, cast to List, to onFamilyListLoaded.
 */
package com.cydevex.popcorn.activity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class MockFamilyListCallbacks implements Consumer, ObservableOnSubscribe {
    public final MockFamilyListActivity activity;

    public MockFamilyListCallbacks(MockFamilyListActivity mockFamilyListActivity) {
        this.activity = mockFamilyListActivity;
    }

    @Override
    public void accept(Object obj) {
        MockFamilyListActivity.onFamilyListLoaded(this.activity, (List) obj);
    }

    @Override
    public void subscribe(ObservableEmitter observableEmitter) {
        MockFamilyListActivity.emitFamilyList(this.activity, observableEmitter);
    }
}
