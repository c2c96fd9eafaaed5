// Stand-in for the popcorn debug tool (com.cydevex.popcorn), whose other classes the tree does not hold: not served by any registry.
// The tool's grid of entries.
package com.cydevex.popcorn.ui.home;

import android.view.View;

import com.cydevex.popcorn.funcs.AbsPopItemFunc;

public class PopcornInnerGridAdapter {
    public static class PopItemViewHolder {
        public static void onItemClick(AbsPopItemFunc func, View view) {
            func.onClick(view.getContext());
        }
    }
}
