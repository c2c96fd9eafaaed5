// Stand-in for TLog (com.taobao.tao.log): not served by any registry. The receiver of TLog's cross-process
// broadcasts; the app handles them itself (com.jalrilin.android.dispatch.DelegatingRunnable, selector 8).
package com.taobao.tao.log.utils;

public class TLogMultiProcessReceiver {
}
