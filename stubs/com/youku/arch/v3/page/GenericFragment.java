/*
 * Stand-in for Youku's arch v3 page framework (not served): a page fragment whose page-state
 * manager shows one view per state.
 */
package com.youku.arch.v3.page;

import androidx.fragment.app.Fragment;

import com.youku.arch.v3.page.state.State;

public class GenericFragment extends Fragment {
    /** Called when a state view is clicked. */
    public void onStateViewClick(State state) {
    }
}
