/*
 * Binds the guarantee fragment layout. inflate builds the FrameLayout root and looks up the
 * guarantee image inside it, and getRoot hands that same root back.
 */
package com.jalrilin.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.alibaba.pictures.moimage.MoImageView;
import com.jalrilin.android.home.R;

public final class FragmentGuaranteeBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final MoImageView image;

    public FragmentGuaranteeBinding(FrameLayout rootLayout, MoImageView image) {
        super();
        this.rootLayout = rootLayout;
        this.image = image;
    }

    @Override
    public final View getRoot() {
        return (View) this.rootLayout;
    }

    public static FragmentGuaranteeBinding inflate(LayoutInflater inflater) {
        // With a null parent the root is left unattached for the caller to add, and layout params
        // from the root tag are not applied.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_guarantee, null, false);
        return new FragmentGuaranteeBinding(root, root.findViewById(R.id.guarantee_image));
    }
}
