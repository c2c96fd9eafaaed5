// Stand-in for Google Pay (com.google.android.gms.wallet, play-services-wallet): not served by any registry. The device has no Google Pay: it is not ready to pay, and a payment sheet ends unpaid, unless a
// test's own call says the device can pay.
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private static boolean readyToPay;

    /** For tests only: whether this device can pay with Google Pay. */
    public static void setReadyToPayForTests(boolean ready) {
        readyToPay = ready;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        // Answers from the test flag, not from Google Play services.
        return Tasks.forResult(readyToPay);
    }

    /** The sheet's outcome comes back to the activity that resolves this task. */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forResult(null);
    }
}
