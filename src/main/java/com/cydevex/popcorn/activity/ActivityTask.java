/*
 * Wraps one of two deferred calls in a Runnable so it can be posted to run later. The first
 * constructor sets type 0, and run passes the activity, list and flag to
 * MockFamilyListActivity.showFamilyList. The second sets type 1, and run calls
 * AsyncResult.notifyResult with the result and null.
 */
package com.cydevex.popcorn.activity;

import com.alibaba.pictures.dolores.business.AsyncResult;

import java.util.ArrayList;

public final class ActivityTask implements Runnable {
    public final int type;
    public final Object target;
    public final boolean flag;
    public final Object data;

    public ActivityTask(MockFamilyListActivity mockFamilyListActivity, ArrayList arrayList, boolean flag) {
        this.type = 0;
        this.target = mockFamilyListActivity;
        this.data = arrayList;
        this.flag = flag;
    }

    public ActivityTask(AsyncResult asyncResult, boolean flag, Object data) {
        this.type = 1;
        this.target = asyncResult;
        this.flag = flag;
        this.data = data;
    }

    @Override
    public final void run() {
        // Only the constructors set type, so any value other than 0 here is 1 and takes the
        // AsyncResult branch.
        switch (this.type) {
            case 0:
                MockFamilyListActivity.showFamilyList((MockFamilyListActivity) this.target, (ArrayList) this.data, this.flag);
                return;
            default:
                AsyncResult.notifyResult((AsyncResult) this.target, null);
                return;
        }
    }
}
