package com.jalrilin.android.pay;

public final class BuildConfig {
}
