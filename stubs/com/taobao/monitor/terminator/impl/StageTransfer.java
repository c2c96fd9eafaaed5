// Stand-in for the white-page monitor (com.taobao.monitor.terminator): not served by any registry. Turns stages into report
// text (nothing more is needed of it here).
package com.taobao.monitor.terminator.impl;

public class StageTransfer {
}
