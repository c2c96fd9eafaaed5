/*
 * A Flutter page container on FlutterBoost's shared engine. CachedEngineFragmentBuilder packs the
 * route, unique id and parameters into the arguments Bundle, and getUrl and getUrlParams read them
 * back. onCreateView wraps a TextView showing the route in a new FlutterView, which is kept in
 * flutterView. On every resume FlutterAttachRunnable runs with this fragment and
 * onContainerAttached as its callback. The ExclusiveAppComponent hands over the activity and
 * clears isAttached when the engine detaches.
 */
package com.garsavan.flutter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.idlefish.flutterboost.FlutterBoost;

import android.app.Activity;

import io.flutter.embedding.android.ExclusiveAppComponent;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.FlutterView;
import io.flutter.plugin.platform.PlatformPlugin;
import io.flutter.embedding.engine.FlutterEngine;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The container of one Flutter page, on the engine FlutterBoost started: each time it resumes, the engine is attached
 * to its activity (FlutterAttachRunnable). The engine renders nothing here, so the page's Flutter view holds a plain
 * view naming its route.
 */
public class FlutterBoostFragment extends FlutterFragment {
    /**
     * These keys must match between createArgs and the getters, or built fragments read nothing
     * back.
     */
    static final String ARG_URL = "url";
    static final String ARG_UNIQUE_ID = "unique_id";
    static final String ARG_PARAMS = "url_param";

    /** The page's texture state on old API levels, its Flutter view, platform plugin, and whether it is attached. */
    public final FlutterTextureHooker textureHooker = new FlutterTextureHooker();
    public FlutterView flutterView;
    public PlatformPlugin platformPlugin;
    /**
     * Set false when the engine detaches through the component from getExclusiveAppComponent.
     */
    public boolean isAttached;

    /** The page's activity, as the one component the engine is attached to. */
    public ExclusiveAppComponent<Activity> getExclusiveAppComponent() {
        // Each call returns a new component, which reads the activity only when asked;
        // requireActivity throws if the fragment is not attached to one then.
        return new ExclusiveAppComponent<Activity>() {
            @Override
            public void detachFromFlutterEngine() {
                isAttached = false;
            }

            @Override
            public Activity getAppComponent() {
                return requireActivity();
            }
        };
    }

    public FlutterEngine getFlutterEngine() {
        // Every call answers the single engine FlutterBoost holds, so all containers share it.
        return FlutterBoost.instance().getEngine();
    }

    /** The route of the page. */
    public String getUrl() {
        // Null when the fragment has no arguments or no route was set.
        return getArguments() == null ? null : getArguments().getString(ARG_URL);
    }

    /** The page's parameters. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        Serializable params = getArguments() == null ? null : getArguments().getSerializable(ARG_PARAMS);
        // Anything but a Map, including a missing entry, gives a new empty HashMap. The cast is
        // unchecked, so key types are not verified.
        return params instanceof Map ? (Map<String, Object>) params : new HashMap<>();
    }

    /** Whether the container is hidden; its plugins are then let go of until it shows again. */
    public boolean isContainerHidden() {
        return isHidden();
    }

    /** Dart closed the page with [result]: the container leaves. */
    public void finishContainer(Map<?, ?> result) {
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state, where commit would throw.
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    /** The page is shown again (a dialog over it closed): its view is made visible. */
    public void onFragmentShow() {
        View view = getView();
        // No view exists before onCreateView or after the view is destroyed, and then nothing
        // happens.
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    /** Called when the container has been attached to the engine. */
    public void onContainerAttached() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The FlutterView is kept in flutterView for other code to reach, and the route label is
        // its only child.
        flutterView = new FlutterView(inflater.getContext());
        TextView page = new TextView(inflater.getContext());
        page.setText(getUrl());
        flutterView.addView(page);
        return flutterView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called directly rather than posted, so the attach runs inside onResume; it repeats on
        // every resume, with onContainerAttached as the callback.
        new FlutterAttachRunnable(this, this::onContainerAttached).run();
    }

    /** Makes a container for a page on the shared engine. */
    public static class CachedEngineFragmentBuilder {
        private final Class<? extends FlutterBoostFragment> fragmentClass;
        private String url;
        private String uniqueId;
        private HashMap<String, Object> params;

        public CachedEngineFragmentBuilder(Class<? extends FlutterBoostFragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }

        public CachedEngineFragmentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineFragmentBuilder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public CachedEngineFragmentBuilder params(Map<String, Object> params) {
            // A copy of the caller's map, so later changes to that map do not reach the arguments;
            // null stays null.
            this.params = params == null ? null : new HashMap<>(params);
            return this;
        }

        /** The container's arguments. */
        public Bundle createArgs() {
            Bundle args = new Bundle();
            args.putString(ARG_URL, url);
            args.putString(ARG_UNIQUE_ID, uniqueId);
            // A null map is stored as null, which getUrlParams turns into an empty map.
            args.putSerializable(ARG_PARAMS, params);
            return args;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterBoostFragment> T build() {
            try {
                // fragmentClass needs a no-argument constructor. The cast to T is unchecked, so a
                // wrong T fails only where the caller uses the result.
                T fragment = (T) fragmentClass.getDeclaredConstructor().newInstance();
                fragment.setArguments(createArgs());
                return fragment;
            } catch (ReflectiveOperationException e) {
                // Reflection failures, such as a missing or inaccessible constructor, come out as
                // an unchecked IllegalStateException.
                throw new IllegalStateException("cannot make " + fragmentClass.getName(), e);
            }
        }
    }
}
