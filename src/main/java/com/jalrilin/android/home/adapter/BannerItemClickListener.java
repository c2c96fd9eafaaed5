/*
 * Handles a tap on one banner page. It builds tracking parameters from the stored position and
 * banner, reports a click carrying the spm string and banner id, then navigates to the path taken
 * from the banner's schema. Position and banner are fixed when the listener is created, so each
 * page needs its own instance.
 */
package com.jalrilin.android.home.adapter;

import android.view.View;

import com.alibaba.pictures.cornerstone.proxy.NavigatorProxy;
import com.garsavan.tracker.TrackerReportManager;
import com.jalrilin.android.home.bean.BannerBean;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class BannerItemClickListener implements View.OnClickListener {

    public BannerItemClickListener(HomeBannerViewPagerAdapter adapter, int position, BannerBean banner) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.banner = banner;
    }
    public final HomeBannerViewPagerAdapter adapter;
    public final int position;
    public final BannerBean banner;
    @Override
    public final void onClick(View v) {
        // One params object supplies both report fields, so spm and banner_id always describe the
        // same banner and slot.
        HomeBannerViewPagerAdapter.TrackParams trackParams = HomeBannerViewPagerAdapter.buildTrackParams(position, banner);
        Pair[] pairArray = new Pair[2];
        pairArray[0] = TuplesKt.to("spm", trackParams.getSpmString());
        pairArray[1] = TuplesKt.to("banner_id", trackParams.getTrackValueId());
        TrackerReportManager.reportClick("home", "/veriapp.home.banner_ditem", MapsKt.mapOf(pairArray));
        NavigatorProxy.instance.createHandler(null).withPath(String.valueOf(banner.getSchema())).go(null);
    }

}
