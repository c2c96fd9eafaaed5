/*
 * Lazily inflates the shared title bar layout into an IMSTitleBar, taking a Context in first and
 * the bar in second, and wraps the result in a LayoutTitleBarBinding. Each required child is
 * looked up in turn, and the first one absent aborts with a NullPointerException naming its
 * resource.
 */
package com.garsavan.uikit.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.garsavan.uikit.R;
import com.garsavan.uikit.ui.widget.IMSTextView;
import com.garsavan.uikit.ui.widget.IMSTitleBar;
import com.garsavan.uikit.ui.widget.iconfont.HKIconFontTextView;

import kotlin.jvm.functions.Function0;

public final class TitleBarBinder implements Function0 {
    public final Object first;
    public final int selector;
    public final Object second;

    /**
     * first and second are untyped; for selector 0 they must be a Context and an IMSTitleBar or
     * null, or the casts in invoke throw ClassCastException.
     */
    public TitleBarBinder(Object first, Object second, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Selector 0 inflates the title bar layout; any other value gives null.
        switch (this.selector) {
            case 0: {
                int n;
                LayoutInflater layoutInflater = LayoutInflater.from((Context)this.first);
                IMSTitleBar iMSTitleBar = (IMSTitleBar)this.second;
                if (iMSTitleBar != null) {
                    // With a non-null root, this inflate call attaches the layout's views to the
                    // title bar itself, so the child lookups below search inside the bar.
                    layoutInflater.inflate(R.layout.layout_title_bar, iMSTitleBar);
                    n = R.id.ivBack;
                    HKIconFontTextView ivBack = ViewBindings.findChildViewById(iMSTitleBar, n);
                    if (ivBack != null) {
                        // n always holds the ID just searched, so a failed check falls through to
                        // the error with that ID; for example, if rightContainer is missing, the
                        // message names rightContainer.
                        n = R.id.leftContainer;
                        FrameLayout container = ViewBindings.findChildViewById(iMSTitleBar, n);
                        if (container != null) {
                            n = R.id.rightContainer;
                            // The three containers are only checked for presence; the binding
                            // keeps just the bar, the back icon and the title text.
                            container = ViewBindings.findChildViewById(iMSTitleBar, n);
                            if (container != null) {
                                n = R.id.titleContainer;
                                container = ViewBindings.findChildViewById(iMSTitleBar, n);
                                if (container != null) {
                                    n = R.id.tvTitle;
                                    IMSTextView tvTitle = ViewBindings.findChildViewById(iMSTitleBar, n);
                                    if (tvTitle != null) {
                                        return new LayoutTitleBarBinding(iMSTitleBar, ivBack, tvTitle);
                                    }
                                }
                            }
                        }
                    }
                    String name = iMSTitleBar.getResources().getResourceName(n);
                    throw new NullPointerException("Missing required view with ID: ".concat(name));
                }
                throw new NullPointerException("parent");
            }
        }
        return null;
    }
}
