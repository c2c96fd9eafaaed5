// Stand-in for the popcorn debug tool (com.cydevex.popcorn), whose other classes the tree does not hold: not served by any registry.
// The dialog editing a mock case; a saved edit goes to the listener.
package com.cydevex.popcorn.dialog;

public class EditMockCaseDialog {
    public interface OnModifySuccessListener {
        void onModifySuccess();
    }
}
