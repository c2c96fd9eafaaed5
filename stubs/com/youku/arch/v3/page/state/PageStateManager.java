/*
 * Stand-in for the page-state manager of Youku's arch v3 page framework (not served): keeps one
 * view per state and, over the page's container, shows the view of the current state; SUCCESS
 * shows the container's own content again.
 */
package com.youku.arch.v3.page.state;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.EnumMap;
import java.util.Map;

public class PageStateManager {
    private final Map<State, View> stateViews = new EnumMap<>(State.class);
    private ViewGroup container;
    private boolean stateViewEnable = true;
    private State state = State.SUCCESS;

    public PageStateManager(Context context) {
    }

    /** With state views disabled, every state shows the content. */
    public void setStateViewEnable(boolean enable) {
        stateViewEnable = enable;
        setState(state);
    }

    public void setStateView(State state, View view) {
        stateViews.put(state, view);
    }

    /** The container holding the page's content; state views are shown in it, over the content. */
    public void attach(ViewGroup container) {
        this.container = container;
        setState(state);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        if (container == null) return;
        View shown = stateViewEnable ? stateViews.get(state) : null;
        for (View view : stateViews.values()) {
            if (view != shown && view.getParent() == container) container.removeView(view);
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (!stateViews.containsValue(child)) child.setVisibility(shown == null ? View.VISIBLE : View.INVISIBLE);
        }
        if (shown != null && shown.getParent() == null) {
            container.addView(shown, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
