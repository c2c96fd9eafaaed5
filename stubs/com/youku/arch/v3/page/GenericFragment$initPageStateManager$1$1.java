/*
 * Stand-in for Youku's arch v3 page framework (not served): the click listener its page-state
 * manager puts on a state view, handing the state to the page.
 */
package com.youku.arch.v3.page;

import android.view.View;

import com.youku.arch.v3.page.state.State;

public class GenericFragment$initPageStateManager$1$1 {
    public static void handleClick(GenericFragment fragment, State state, View view) {
        fragment.onStateViewClick(state);
    }
}
