package com.garsavan.network;

public final class R {
}
