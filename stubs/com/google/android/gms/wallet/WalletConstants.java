// Stand-in for Google Pay (com.google.android.gms.wallet, play-services-wallet): not served by any registry. Constants the app passes.
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {}
}
