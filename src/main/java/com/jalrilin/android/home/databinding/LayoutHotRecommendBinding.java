/*
 * A ViewBinding with no bound views, whose getRoot always returns null.
 */
package com.jalrilin.android.home.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutHotRecommendBinding implements ViewBinding {
   @Override
   public final View getRoot() {
      return null;
   }
}
