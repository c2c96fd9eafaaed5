/*
 * Wraps an already inflated upgrade dialog view and looks up its four text views by id once, in
 * the private constructor that bind calls. Callers then reach the views through the public fields
 * and the root through getRoot.
 */
package com.jalrilin.android.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.jalrilin.android.home.R;

/**
 * Holds the upgrade dialog's views: title, content, the upgrade button and the cancel button.
 */
public final class DialogUpdateBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvTitle;
    public final TextView tvContent;
    public final TextView btnUpgrade;
    public final TextView tvCancel;

    private DialogUpdateBinding(View rootView) {
        this.rootView = rootView;
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.tvContent = rootView.findViewById(R.id.tv_content);
        this.btnUpgrade = rootView.findViewById(R.id.btn_upgrade);
        this.tvCancel = rootView.findViewById(R.id.tv_cancel);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates nothing, so view must already contain the four ids; findViewById leaves a field
     * null for any id the view lacks.
     */
    public static DialogUpdateBinding bind(View view) {
        return new DialogUpdateBinding(view);
    }
}
