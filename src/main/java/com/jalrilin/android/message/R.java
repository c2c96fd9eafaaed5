package com.jalrilin.android.message;

public final class R {}
