package com.jalrilin.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garsavan.uikit.ui.widget.RobotoTextView;
import com.garsavan.uikit.ui.widget.SafeAreaFrameLayout;
import com.jalrilin.android.home.R;

/**
 * Title bar view holder; getRoot returns the SafeAreaFrameLayout given to the constructor, and
 * title is the RobotoTextView showing the language and currency, languageCurrencyTv the button that switches them.
 */
public final class ViewHomeTitleBarBinding implements ViewBinding {
    public final SafeAreaFrameLayout rootLayout;
    public final RobotoTextView title;
    public final RobotoTextView languageCurrencyTv;

    public ViewHomeTitleBarBinding(SafeAreaFrameLayout rootLayout, RobotoTextView title, RobotoTextView languageCurrencyTv) {
        super();
        this.rootLayout = rootLayout;
        this.title = title;
        this.languageCurrencyTv = languageCurrencyTv;
    }

    public static ViewHomeTitleBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        SafeAreaFrameLayout root = (SafeAreaFrameLayout) inflater.inflate(R.layout.view_home_title_bar, parent, false);
        if (attachToParent) parent.addView(root);
        return new ViewHomeTitleBarBinding(root, root.findViewById(R.id.title), root.findViewById(R.id.language_currency_tv));
    }

    @Override
    public final View getRoot() {
        return (View) this.rootLayout;
    }
}
