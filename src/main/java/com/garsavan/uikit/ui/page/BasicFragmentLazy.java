/*
 * Serves a BasicFragment as a lazy supplier or callback, chosen by selector: 0 inflates the
 * fragment's base layout into a FragmentBasicBinding, 1 makes a PageStateManager for the
 * fragment's context, 2 returns the title bar from the fragment's binding delegate, and any other
 * value performs back navigation. The back path publishes a fragment result when a request code is
 * set, hides the soft keyboard, then navigates up and returns Unit.
 */
package com.garsavan.uikit.ui.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentKt;
import androidx.viewbinding.ViewBindings;

import com.garsavan.basic.utils.blankj.KeyboardUtils;
import com.garsavan.basic.utils.blankj.Utils;
import com.garsavan.uikit.R;
import com.garsavan.uikit.databinding.FragmentBasicBinding;
import com.garsavan.uikit.ui.widget.IMSTitleBar;
import com.youku.arch.v3.page.state.PageStateManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BasicFragmentLazy implements Function0 {
    public final int selector;
    public final BasicFragment fragment;

    public BasicFragmentLazy(BasicFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                // Inflated with no parent and not attached; the root view is cast to LinearLayout
                // below, so the layout's root must be one.
                View view = this.fragment.getLayoutInflater().inflate(R.layout.fragment_basic, null, false);
                int n = R.id.contentView;
                FrameLayout frameLayout = ViewBindings.findChildViewById(view, n);
                if (frameLayout != null) {
                    // n tracks the ID being checked, so the exception below names whichever of
                    // contentView or titlebar was not found.
                    n = R.id.titlebar;
                    IMSTitleBar iMSTitleBar = ViewBindings.findChildViewById(view, n);
                    if (iMSTitleBar != null) {
                        return new FragmentBasicBinding((LinearLayout)view, frameLayout, iMSTitleBar);
                    }
                }
                String name = view.getResources().getResourceName(n);
                throw new NullPointerException("Missing required view with ID: ".concat(name));
            }
            case 1: {
                return new PageStateManager(this.fragment.getContext());
            }
            case 2: {
                // Goes through the fragment's delegate instead of inflating a new layout here; the
                // delegate's value must be a FragmentBasicBinding.
                return ((FragmentBasicBinding)this.fragment.bindingDelegate.getValue()).titlebar;
            }
        }
        Integer requestCode = this.fragment.requestCode;
        if (requestCode != null) {
            // The result key is the request code as text, so a code of 7 gives key "7", with an
            // empty Bundle; a null code sends no result.
            FragmentKt.setFragmentResult(this.fragment, String.valueOf(requestCode), new Bundle());
        }
        // Hide the soft keyboard if it is showing before navigating up
        if (KeyboardUtils.getDecorViewInvisibleHeight(this.fragment.requireActivity().getWindow()) > 0) {
            Activity activity = this.fragment.requireActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    View currentFocus = window.getCurrentFocus();
                    if (currentFocus == null) {
                        View decorView = window.getDecorView();
                        currentFocus = decorView.findViewWithTag("keyboardTagView");
                        if (currentFocus == null) {
                            // With nothing focused, a zero-size EditText tagged keyboardTagView is
                            // added to the decor view once and found again on later calls, then
                            // given focus so its window token can be used to hide the keyboard.
                            currentFocus = new EditText(window.getContext());
                            currentFocus.setTag("keyboardTagView");
                            ((ViewGroup)decorView).addView(currentFocus, 0, 0);
                        }
                        currentFocus.requestFocus();
                    }
                    InputMethodManager inputMethodManager = (InputMethodManager)Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                }
            }
        }
        // Navigation runs after the result is set and the keyboard handled, whether or not the
        // keyboard was open.
        androidx.navigation.fragment.FragmentKt.findNavController(this.fragment).navigateUp();
        return Unit.INSTANCE;
    }
}
