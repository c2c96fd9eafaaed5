/*
 * Routes a view click to one of several actions chosen by the integer mode fixed at construction,
 * passing the two captured objects cast to the types that mode expects. Modes 0 to 2 report the
 * click to the tracker first; 1 and 2 then open a page through the navigator proxy, and 5 opens a
 * URI in an activity. Modes 3, 6, 7 and 8 hand the click to static handlers on other classes. The
 * caller must pair each mode with objects of the matching types, since every branch casts without
 * checking and a mismatch throws ClassCastException at click time.
 */
package com.jalrilin.android.home.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.view.View;
import android.widget.TextView;

import com.alibaba.pictures.cornerstone.proxy.NavigatorProxy;
import com.cydevex.popcorn.view.MockExceptionView;
import com.garsavan.basic.nav.AppSchemeKt;
import com.garsavan.common.account.IMSAccount;
import com.garsavan.tracker.TrackerReportManager;
import com.garsavan.uikit.ui.component.json.JSONViewAdapter;
import com.galvemex.android.h5container.api.TMNavigationBarPlugin;
import com.galvemex.android.h5container.ui.GalveMexH5Activity;
import com.jalrilin.android.home.bean.HomeGiftPackDataBean;
import com.jalrilin.android.home.bean.RecommendItemBean;
import com.jalrilin.android.home.ui.viewholder.HomeGiftPackViewHolder;
import com.jalrilin.android.home.ui.viewholder.HomeSearchBoxViewHolder;
import com.jalrilin.android.home.util.HomeGiftUtil;
import com.youku.arch.v3.page.GenericFragment;
import com.youku.arch.v3.page.GenericFragment$initPageStateManager$1$1;
import com.youku.arch.v3.page.state.State;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Click listener shared by several call sites; {@code mode} selects which action
 * runs with the two captured objects.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch taken in onClick and stays fixed for the listener's life.
     */
    public final int mode;
    /**
     * Runtime types depend on mode; for example, mode 1 expects a tracking-parameter map here and
     * a RecommendItemBean in second.
     */
    public final Object first;
    public final Object second;

    public ClickDispatcher(Object first, Object second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        NavigatorProxy navigation = NavigatorProxy.instance;
        Object param = second;
        Object call = first;
        switch (mode) {
            case 0:
                TrackerReportManager.reportClick("home", "/veriapp.home.newusergift_dget", null);
                ((HomeGiftPackViewHolder) call).getClass();
                // Without a login, the holder's static flag is set and login is started instead of
                // reporting the gift pack; with a login, the bean in second is reported.
                if (!IMSAccount.isLoggedIn()) {
                    HomeGiftPackViewHolder.debugFlag = true;
                    IMSAccount.launchLogin(true);
                } else {
                    HomeGiftUtil.reportHomeGiftPack(true, (HomeGiftPackDataBean) param);
                }
                return;
            case 1:
                TrackerReportManager.reportClick("home", "/veriapp.home.recommendshow_ditem", (Map) call);
                Bundle bundle = new Bundle();
                // The item's id goes in as a long under projectId, and the bundle travels with the
                // productDetail navigation request.
                bundle.putLong("projectId", ((RecommendItemBean) param).getId());
                AppSchemeKt.toPage(navigation.createHandler(null), "productDetail", null).putExtras(bundle).start(null);
                return;
            case 2:
                // The first object is the spm string, wrapped into a single-entry map for the
                // tracker.
                TrackerReportManager.reportClick("home", "/veriapp.home.searchbar_ditem", MapsKt.mapOf(TuplesKt.to("spm", (String) call)));
                HomeSearchBoxViewHolder homeSearchBoxViewHolder = (HomeSearchBoxViewHolder) param;
                CharSequence text = homeSearchBoxViewHolder.hintText.getText();
                String placeholder;
                // Falls back to the holder's stored keyword when the hint view yields no text; for
                // example, a null getText result makes keyword the placeholder.
                if (text == null || (placeholder = text.toString()) == null) {
                    placeholder = homeSearchBoxViewHolder.keyword;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("placeholder", placeholder);
                AppSchemeKt.toPage(navigation.createHandler(null), "search", null).putExtras(bundle2).start(null);
                return;
            case 3:
                MockExceptionView.handleClick((MockExceptionView) call, (TextView) param, v);
                return;
            case 5:
                ((JSONViewAdapter) call).getClass();
                // The second object must be a URI string; the activity is started from the clicked
                // view's context, and a URI no activity can handle makes startActivity throw.
                Uri parse = Uri.parse((String) param);
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                v.getContext().startActivity(intent);
                return;
            case 6:
                TMNavigationBarPlugin.handleItemClick((WVCallBackContext) call, (String) param, v);
                return;
            case 7:
                GalveMexH5Activity.handleClick((GalveMexH5Activity) call, (String) param, v);
                return;
            case 8:
                GenericFragment$initPageStateManager$1$1.handleClick((GenericFragment) call, (State) param, v);
                return;
            // Modes without a case of their own end here and expect a banner adapter and a view
            // holder.
            default:
                ((BaseBannerAdapter) call).getClass();
                ((BaseViewHolder) param).getAbsoluteAdapterPosition();
                return;
        }
    }
}
