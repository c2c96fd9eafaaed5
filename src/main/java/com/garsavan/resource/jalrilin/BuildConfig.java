package com.garsavan.resource.jalrilin;

public final class BuildConfig {
}
