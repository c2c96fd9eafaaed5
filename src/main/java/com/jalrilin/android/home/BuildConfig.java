package com.jalrilin.android.home;

public final class BuildConfig {
}
