/*
 * Binds the inflated home layout. inflate builds the view tree without a parent, bind casts its
 * root to LinearLayout, and the constructor looks up each child by id once. The pull-to-refresh
 * layout is not looked up by id but taken from the refreshable list, so the list's lookup must
 * succeed first. Ids come from two resource classes, the app's and the home module's, and all are
 * resolved against the same root.
 */
package com.jalrilin.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.garsavan.uikit.ui.widget.RefreshRecyclerView;
import com.jalrilin.android.home.R;
import com.jalrilin.android.home.ui.widget.HomeTitleView;

/**
 * Holds the home layout's views: the title bar, the content (the refreshable list) and the
 * container for error views over it. swipeRefreshLayout and refreshLayout are both the list's
 * pull-to-refresh layout.
 */
public final class FeatureHomeFragmentBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final HomeTitleView titleView;
    public final FrameLayout contentView;
    public final RefreshRecyclerView refreshRecyclerView;
    public final FrameLayout stateContainer;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView tvHomeBottomPriceUnit;
    public final TextView tvHomeBottomPrice;

    public FeatureHomeFragmentBinding(LinearLayout rootLayout) {
        super();
        this.rootLayout = rootLayout;
        this.titleView = rootLayout.findViewById(com.jalrilin.android.R.id.title_view);
        this.contentView = rootLayout.findViewById(com.jalrilin.android.R.id.content_view);
        this.refreshRecyclerView = rootLayout.findViewById(R.id.refresh_recycler_view);
        this.stateContainer = rootLayout.findViewById(com.jalrilin.android.R.id.state_container);
        // Reads through refreshRecyclerView, so this line needs the lookup above it; a layout
        // without refresh_recycler_view stops here with a null pointer.
        this.swipeRefreshLayout = refreshRecyclerView.getSwipeRefreshLayout();
        this.refreshLayout = swipeRefreshLayout;
        this.tvHomeBottomPriceUnit = rootLayout.findViewById(com.jalrilin.android.R.id.tv_home_bottom_price_unit);
        this.tvHomeBottomPrice = rootLayout.findViewById(com.jalrilin.android.R.id.tv_home_bottom_price);
    }

    @Override
    public final View getRoot() {
        return (View) this.rootLayout;
    }

    public static FeatureHomeFragmentBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, unattached, for the
        // caller to add to a container.
        return bind(inflater.inflate(R.layout.feature_home_fragment, null, false));
    }

    public static FeatureHomeFragmentBinding bind(View view) {
        return new FeatureHomeFragmentBinding((LinearLayout) view);
    }
}
