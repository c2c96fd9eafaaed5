// Stand-in for Google Pay (com.google.android.gms.wallet, play-services-wallet): not served by any registry. Opens the payment sheet for a request; its result comes back to the activity under the request code.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;
    public static final String ACTION_PAYMENT_SHEET = "com.google.android.gms.wallet.PAYMENT_SHEET";

    private AutoResolveHelper() {}

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        // Ignores the task's result, which the real helper passes to onActivityResult itself.
        task.addOnCompleteListener(done -> activity.startActivityForResult(new Intent(ACTION_PAYMENT_SHEET), requestCode));
    }
}
