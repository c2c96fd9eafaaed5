/*
 * Implements ViewBinding without any view fields, and getRoot always returns null.
 */
package com.jalrilin.android.home.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class BricksDmRefreshFooterBinding implements ViewBinding {
   @Override
   public final View getRoot() {
      return null;
   }
}
