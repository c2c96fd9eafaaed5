// Stand-in for the popcorn debug tool (com.cydevex.popcorn), whose other classes the tree does not hold: not served by any registry.
// A dialog showing a JSON text; any click on it closes it.
package com.cydevex.popcorn.dialog;

import android.app.Dialog;
import android.view.View;

public class JsonViewerDialog {
    public static void onDialogClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
