/*
 * Provides the shared machinery for navigator interceptors that redirect web URLs to native pages.
 * On its first call, shouldIntercept builds the rule list through initRules, and every call then
 * defers to canIntercept. intercept hands only non-null URIs to doIntercept. Subclasses override
 * those three hooks; findRule picks the first matching rule, and openRule builds that rule's
 * native URL and opens it through the app navigator.
 */
package com.alibaba.pictures.cornerstone.impl.nav.h2t;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.pictures.cornerstone.protocol.INavigator;
import com.alibaba.pictures.cornerstone.proxy.NavigatorProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * A navigator interceptor that sends web URLs to native pages: by its rules ({@link #rules}, built once by
 * {@link #initRules()}) or by its own checks ({@link #canIntercept}, {@link #doIntercept}).
 */
public abstract class BaseH2TInterceptor implements INavigator.INavigatorInterceptor {
    /** The log tag. */
    public String tag = getClass().getSimpleName();
    /** The rules. */
    public List<H2TRuleConfig.ItemConfig> rules = new ArrayList<>();
    /** Whether the interceptor is on. */
    public boolean enabled = true;
    /**
     * Set by the first shouldIntercept, so initRules runs only once per instance, and not at
     * construction.
     */
    private boolean configured;

    /** Builds the rules. */
    public void initRules() {
    }

    /** Whether to take [uri]. */
    public boolean canIntercept(Uri uri, Bundle bundle) {
        return false;
    }

    /** Takes [uri]; true when it was sent somewhere. */
    public boolean doIntercept(Context context, Uri uri, Bundle bundle, Integer requestCode) {
        return false;
    }

    /** The first rule that takes [uri], or null. */
    public H2TRuleConfig.ItemConfig findRule(Uri uri) {
        String url = uri.toString();
        for (H2TRuleConfig.ItemConfig item : rules) {
            // List order decides: the earliest rule that matches wins, even if later ones also
            // match.
            if (item.matches(url)) return item;
        }
        return null;
    }

    /** Opens the native page of [item] with the web URL's parameters its rules carry over. */
    public boolean openRule(Context context, H2TRuleConfig.ItemConfig item, Uri uri, Bundle bundle, Integer requestCode) {
        // outActionHkt wins over schemaUrl whenever it is non-null. An empty outActionHkt
        // therefore returns false without trying schemaUrl, and so does having neither.
        String target = item.getOutActionHkt() != null ? item.getOutActionHkt() : item.getSchemaUrl();
        if (target == null || target.isEmpty()) return false;
        Uri.Builder out = Uri.parse(target).buildUpon();
        // For example, a rule with inKey "id" and outKey "showId" turns web ?id=7 into ?showId=7
        // on the target. With no outKey the name id is kept, and a missing required id stops the
        // whole open with false.
        for (H2TRuleConfig.ParamsRule rule : item.getParamsRules()) {
            String value = rule.getInKey() == null ? null : uri.getQueryParameter(rule.getInKey());
            if (value == null) {
                if (rule.isRequired()) return false;
                continue;
            }
            out.appendQueryParameter(rule.getOutKey() != null ? rule.getOutKey() : rule.getInKey(), value);
        }
        // The caller's bundle and request code pass through unchanged, and the navigator's go
        // result becomes this method's result.
        return NavigatorProxy.instance.createHandler(context).withPath(out.build().toString()).withBundle(bundle)
                .build().go(requestCode);
    }

    @Override
    public boolean shouldIntercept(Uri uri, Bundle bundle) {
        if (!configured) {
            configured = true;
            initRules();
        }
        return canIntercept(uri, bundle);
    }

    @Override
    public boolean intercept(Context context, Uri uri, Bundle bundle, Integer requestCode) {
        // A null URI never reaches doIntercept and is simply not taken.
        return uri != null && doIntercept(context, uri, bundle, requestCode);
    }
}
