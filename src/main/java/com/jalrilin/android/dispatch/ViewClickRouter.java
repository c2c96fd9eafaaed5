/*
 * Single click listener shared by many screens: the opcode chosen at construction says how to read
 * the stored value and which action to run on click. Each case casts value to the type it expects,
 * so pairing an opcode with an object of another type throws ClassCastException on click. Opcodes
 * 3, 11 and any unlisted number fall to the default case, which treats value as a
 * WebViewLongClickHandler.
 */
package com.jalrilin.android.dispatch;

import android.app.Dialog;
import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import com.cydevex.popcorn.activity.MTopInfoDetailActivity;
import com.cydevex.popcorn.activity.MTopInfoListActivity;
import com.cydevex.popcorn.adapter.MTopInfoDetailAdapter;
import com.cydevex.popcorn.adapter.MTopInfoListAdapter;
import com.cydevex.popcorn.dialog.JsonViewerDialog;
import com.cydevex.popcorn.funcs.AbsPopItemFunc;
import com.cydevex.popcorn.model.InfoBean;
import com.cydevex.popcorn.mtop.bean.MTopInfo;
import com.cydevex.popcorn.ui.home.PopcornInnerGridAdapter;
import com.cydevex.popcorn.view.PopTitleBar;
import com.garsavan.common.h5windvane.ImsH5ContainerFragment;
import com.garsavan.plugin.overlay.OverlayPlugin;
import com.garsavan.uikit.ui.component.superbottomsheet.SuperBottomSheetDialog;
import com.garsavan.uikit.ui.widget.IMSTitleBar;
import com.galvemex.android.h5container.ui.GalveMexH5Activity;
import com.galvemex.android.h5container.utils.SysWebViewLongClickHandler;
import com.galvemex.android.h5container.utils.WebViewLongClickHandler;

import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.functions.Function0;

public final class ViewClickRouter implements View.OnClickListener {
    public final int opcode;
    public final Object value;

    public ViewClickRouter(Object value, int opcode) {
        this.opcode = opcode;
        this.value = value;
    }

    @Override
    public final void onClick(View v) {
        Object object = this.value;
        switch (this.opcode) {
            case 0: {
                // Tells the Flutter side about an overlay tap; if the plugin has no channel yet,
                // the tap is ignored.
                MethodChannel methodChannel = ((OverlayPlugin)object).channel;
                if (methodChannel == null) break;
                methodChannel.invokeMethod("onOverlayTap", null);
                break;
            }
            case 1: {
                SuperBottomSheetDialog dialog = (SuperBottomSheetDialog)object;
                // Cancelling on an outside tap requires the dialog to be both cancelable and
                // showing.
                if (!dialog.cancelable) break;
                if (!dialog.isShowing()) break;
                // The first click without an explicit setting turns canceledOnTouchOutside on and
                // marks it set, so by default a tap here cancels the dialog; an earlier explicit
                // false keeps it open.
                if (!dialog.canceledOnTouchOutsideSet) {
                    dialog.canceledOnTouchOutside = true;
                    dialog.canceledOnTouchOutsideSet = true;
                }
                if (!dialog.canceledOnTouchOutside) break;
                dialog.cancel();
                break;
            }
            case 2: {
                IMSTitleBar titleBar = (IMSTitleBar)object;
                // The back click does nothing unless a callback has been assigned to the title
                // bar.
                Function0 function0 = titleBar.clickBackCallback;
                if (function0 == null) break;
                function0.invoke();
                break;
            }
            // Cases 4 to 10 hand the clicked view to a handler on the stored activity, adapter
            // item, dialog or title bar.
            case 4: {
                ((MTopInfoDetailActivity)object).onTitleRightButtonOnClickListener(v);
                break;
            }
            case 5: {
                MTopInfoListActivity.onViewClick((MTopInfoListActivity)object, v);
                break;
            }
            case 6: {
                MTopInfoDetailAdapter.startInfoDetail((InfoBean)object, v);
                break;
            }
            case 7: {
                MTopInfoListAdapter.onItemClick((MTopInfo)object, v);
                break;
            }
            case 8: {
                JsonViewerDialog.onDialogClick((Dialog)object, v);
                break;
            }
            case 9: {
                PopcornInnerGridAdapter.PopItemViewHolder.onItemClick((AbsPopItemFunc)object, v);
                break;
            }
            case 10: {
                PopTitleBar.onTitleBarClick((PopTitleBar)object, v);
                break;
            }
            case 12: {
                ImsH5ContainerFragment fragment = (ImsH5ContainerFragment)object;
                // The web fragment gets the back press first; only when it reports not handling it
                // is the navigation back stack popped.
                if (fragment.onBackPressed()) break;
                FragmentKt.findNavController(fragment).popBackStack();
                break;
            }
            case 13: {
                GalveMexH5Activity.onViewClick((GalveMexH5Activity)object, v);
                break;
            }
            case 14: {
                SysWebViewLongClickHandler.onPopupClicked((SysWebViewLongClickHandler)object, v);
                break;
            }
            default: {
                WebViewLongClickHandler.onPopupClicked((WebViewLongClickHandler)object, v);
            }
        }
    }
}
