/*
 * Inflates fragment_main with no parent, and the constructor then finds the view pager, tab bar
 * and bottom navigation by id. findViewById returns null for an id it cannot find, and nothing
 * here checks the results, so a layout without one of these ids leaves that field null. The root
 * cast requires a LinearLayout.
 */
package com.jalrilin.android.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalrilin.android.R;

/**
 * The main page's layout: the tab pages over the tab bar with its bottom navigation.
 */
public final class FragmentMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ViewPager2 viewPager;
    public final FrameLayout tabBar;
    public final BottomNavigationView navView;

    private FragmentMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup searches the whole tree under the root, not only its direct children.
        this.viewPager = rootView.findViewById(R.id.view_pager);
        this.tabBar = rootView.findViewById(R.id.tab_bar);
        this.navView = rootView.findViewById(R.id.nav_view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater) {
        return new FragmentMainBinding((LinearLayout) inflater.inflate(R.layout.fragment_main, null, false));
    }
}
