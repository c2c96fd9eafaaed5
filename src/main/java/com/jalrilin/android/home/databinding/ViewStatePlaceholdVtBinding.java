/*
 * Binds the state layout that holds a retry button, an image and a text. inflate creates the
 * layout, adds it to the given parent, then looks up the three child views in order. If all are
 * found it returns the binding. Otherwise it throws a NullPointerException naming the resource of
 * the first view it could not find. getRoot returns the LinearLayout root.
 */
package com.jalrilin.android.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsavan.uikit.ui.widget.IMSTextView;
import com.jalrilin.android.home.R;

public final class ViewStatePlaceholdVtBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final IMSTextView retryButton;
    public final ImageView placeholderImage;
    public final IMSTextView placeholderText;

    public ViewStatePlaceholdVtBinding(LinearLayout rootLayout, IMSTextView retryButton,
            ImageView placeholderImage, IMSTextView placeholderText) {
        super();
        this.rootLayout = rootLayout;
        this.retryButton = retryButton;
        this.placeholderImage = placeholderImage;
        this.placeholderText = placeholderText;
    }

    public static ViewStatePlaceholdVtBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflating with attachToRoot false and then calling addView attaches the root exactly
        // once, so parent must not be null.
        View root = inflater.inflate(R.layout.view_state_placehold_vt, parent, false);
        parent.addView(root);
        // holds the id of the view being looked up, so a missing one can be reported
        int id = R.id.btnRetry;
        IMSTextView btnRetry2 = ViewBindings.findChildViewById(root, id);
        // Each lookup runs only after the one before it succeeded, and id is set before each
        // lookup. If btnRetry is found but ivPlaceHold is absent, id still holds the ivPlaceHold
        // id when the throw is reached.
        if ((btnRetry2 == null)) {
        } else {
            id = R.id.ivPlaceHold;
            ImageView ivPlaceHold2 = ViewBindings.findChildViewById(root, id);
            if ((ivPlaceHold2 == null)) {
            } else {
                id = R.id.tvPlaceHold;
                IMSTextView tvPlaceHold2 = ViewBindings.findChildViewById(root, id);
                if ((tvPlaceHold2 == null)) {
                } else {
                    // The cast assumes the layout's root element is a LinearLayout. Otherwise it
                    // throws ClassCastException.
                    return new ViewStatePlaceholdVtBinding((LinearLayout) root, btnRetry2,
                            ivPlaceHold2, tvPlaceHold2);
                }
            }
        }
        View placeholder = root;
        // getResourceName turns the id into its full resource name for the error message.
        String placeholderId = placeholder.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(placeholderId));
    }

    @Override
    public final View getRoot() {
        return (View) this.rootLayout;
    }
}
