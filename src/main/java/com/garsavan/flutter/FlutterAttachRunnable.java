/*
 * Attaches a FlutterBoostFragment to its Flutter engine once, then runs a callback. On the first
 * successful run it connects the engine's activity control surface to the fragment's component and
 * lifecycle, creates a PlatformPlugin if none exists, attaches the flutter view and sets
 * isAttached. On API 23 or lower it then reads the fragment's FlutterTextureHooker. When that
 * hooker holds a saved SurfaceTexture flagged for restore, the run sets private texture-view
 * fields through reflection and restarts rendering on an engine from FlutterBoost.b(). The
 * callback runs last, in every run that does not throw.
 */
package com.garsavan.flutter;

import android.os.Build;
import android.view.Surface;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostUtils;

import io.flutter.Log;
import io.flutter.embedding.android.FlutterTextureView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.platform.PlatformPlugin;

import java.lang.reflect.Field;

public final class FlutterAttachRunnable implements Runnable {

  /**
   * This runnable writes isAttached and platformPlugin on the fragment, so that state is shared
   * with the fragment.
   */
  public final FlutterBoostFragment fragment;

  public final Runnable callback;

  public FlutterAttachRunnable(final FlutterBoostFragment fragment, final Runnable callback) {
    this.fragment = fragment;
    this.callback = callback;
  }

  @Override
  public final void run() {
    if (FlutterBoostUtils.a) {
      Log.d("FlutterBoost_java", "#attachToEngineIfNeeded: " + fragment);
    }
    // isAttached is set only after every attach step succeeds, so an exception midway leaves it false and
    // the next run retries the whole attach.
    if (!fragment.isAttached) {
      if (FlutterBoostUtils.a) {
        Log.d("FlutterBoost_java", "#performAttach: " + fragment);
      }
      fragment.getFlutterEngine().getActivityControlSurface()
          .attachToActivity(fragment.getExclusiveAppComponent(), fragment.getLifecycle());
      // A PlatformPlugin is only created when the fragment has none, so one already present is
      // kept.
      if (fragment.platformPlugin == null) {
        fragment.platformPlugin = new PlatformPlugin(fragment.getActivity(),
            fragment.getFlutterEngine().getPlatformChannel());
      }
      fragment.flutterView.attachToFlutterEngine(fragment.getFlutterEngine());
      fragment.isAttached = true;
    }
    FlutterTextureHooker hooker = fragment.textureHooker;
    // On API 23 and below, restore the texture view's rendering state via reflection
    if (Build.VERSION.SDK_INT <= 23) {
      // Both a saved surfaceTexture and needsRestore are required before any reflection is
      // attempted.
      if (hooker.surfaceTexture != null) {
        FlutterTextureView textureView = hooker.textureView;
        if (textureView != null && hooker.needsRestore) {
          try {
            Class<?> textureClass = textureView.getClass();
            // getDeclaredField needs these exact private field names, so a renamed or removed
            // field ends in the RuntimeException below.
            Field surfaceAvailableField =
                textureClass.getDeclaredField("isSurfaceAvailableForRendering");
            surfaceAvailableField.setAccessible(true);
            surfaceAvailableField.set(hooker.textureView, Boolean.TRUE);
            Field attachedField = textureClass.getDeclaredField("isAttachedToFlutterRenderer");
            attachedField.setAccessible(true);
            // If the view is not attached to a renderer, the hooker state is left unchanged, so a
            // later run checks again.
            if (attachedField.getBoolean(hooker.textureView)) {
              FlutterBoost.d();
              FlutterEngine engine = FlutterBoost.b();
              if (engine != null) {
                engine.getRenderer().startRenderingToSurface(new Surface(hooker.surfaceTexture), false);
                try {
                  hooker.textureView.setSurfaceTexture(hooker.surfaceTexture);
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
              // Cleared even when the engine is null, so that restore is not attempted again.
              hooker.surfaceTexture = null;
              hooker.needsRestore = false;
            }
          } catch (Exception e) {
            throw new RuntimeException(
                "You *SHOULD* keep FlutterTextureView: -keep class io.flutter.embedding.android.FlutterTextureView { *; }.",
                e);
          }
        }
      }
    }
    callback.run();
  }
}
