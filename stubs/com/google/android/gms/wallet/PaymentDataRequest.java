// Stand-in for Google Pay (com.google.android.gms.wallet, play-services-wallet): not served by any registry. A payment request, as JSON.
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }
}
