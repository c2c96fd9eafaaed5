/*
 * Handles clicks on the home fragment, with one class serving two buttons chosen by the viewType
 * given at construction. Type 0 brings the content back and asks the fragment to reload. Every
 * other value reports a click event, closes the title bar popup and starts the languageCurrency
 * route. The listener keeps no state beyond the fragment and the type, and acts only through the
 * fragment's binding and methods.
 */
package com.jalrilin.android.home;

import android.view.View;

import com.alibaba.pictures.cornerstone.proxy.NavigatorProxy;
import com.garsavan.basic.nav.AppSchemeKt;
import com.garsavan.basic.nav.RouteOption;
import com.garsavan.tracker.TrackerReportManager;
import com.jalrilin.android.home.tracker.HomeTrackUtil;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class HomeFragmentClickListener implements View.OnClickListener {
    public final int viewType;
    public  HomeFragmentClickListener(HomeFragment fragment, int viewType) {
        super();
        this.viewType = viewType;
        this.fragment = fragment;
    }
    public final HomeFragment fragment;
    @Override
    public final void onClick(View v) {
        // Only 0 is matched, so any other viewType, such as 1 or 5, takes the language and
        // currency branch.
        switch (this.viewType) {
            case 0: {
                // retry: show the content again, clear the state placeholder and reload
                this.fragment.getBinding().contentView.setVisibility(View.VISIBLE);
                this.fragment.getBinding().stateContainer.setVisibility(View.GONE);
                this.fragment.getBinding().stateContainer.removeAllViews();
                this.fragment.reloadData();
                return;
            }
            default: {
                TrackerReportManager.reportClick("home", "/veriapp.home.languageandcurrency_ditem", MapsKt.mapOf(TuplesKt.to("spm", HomeTrackUtil.buildDitemSpm("languageandcurrency", null))));
                this.fragment.getBinding().titleView.dismissPopup();
                AppSchemeKt.buildAppRoute(NavigatorProxy.instance.createHandler(null), "languageCurrency", new RouteOption(null, false, true)).start(null);
                return;
            }
        }
    }

}
