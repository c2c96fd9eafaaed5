/*
 * A plain mutable holder with public fields and no logic. Each FlutterBoostFragment owns one in
 * textureHooker, and needsRestore starts false.
 */
package com.garsavan.flutter;

import android.graphics.SurfaceTexture;

import io.flutter.embedding.android.FlutterTextureView;

/**
 * What a page's texture view held when it went to the background on API 23 and below, the view, and whether
 * it is to be restored, so that its rendering can be restored when the page attaches again.
 */
public class FlutterTextureHooker {
    public SurfaceTexture surfaceTexture;
    public FlutterTextureView textureView;
    public boolean needsRestore;
}
