/*
 * Click listener for home and debug entry points: selector 0 opens the debug page route in
 * single-top mode, 1 records a click event for the hot-show list and opens the show list route,
 * and any other value forwards the clicked view to MockExceptionView.
 */
package com.jalrilin.android.dispatch;

import android.view.View;

import com.alibaba.pictures.cornerstone.proxy.NavigatorProxy;
import com.cydevex.popcorn.view.MockExceptionView;
import com.garsavan.basic.nav.AppSchemeKt;
import com.garsavan.basic.nav.LaunchMode;
import com.garsavan.tracker.TrackerReportManager;

public final class HomeClickListener implements View.OnClickListener {
    public final int selector;

    public HomeClickListener(int selector) {
        this.selector = selector;
    }

    @Override
    public final void onClick(View v) {
        NavigatorProxy navigatorProxy = NavigatorProxy.instance;
        switch (this.selector) {
            case 0: {
                AppSchemeKt.createRouteScheme(navigatorProxy.createHandler(null), "debugPage", null).start(LaunchMode.SINGLE_TOP.getMode());
                return;
            }
            case 1: {
                // The tracking report is sent before navigation starts.
                TrackerReportManager.reportClick("home", "/veriapp.home.hotshow_dall", null);
                AppSchemeKt.buildAppRoute(navigatorProxy.createHandler(null), "showList", null).start(null);
                return;
            }
        }
        MockExceptionView.onMockClick(v);
    }
}
