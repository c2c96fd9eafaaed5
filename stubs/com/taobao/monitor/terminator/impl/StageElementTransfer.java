// Stand-in for the white-page monitor (com.taobao.monitor.terminator): not served by any registry. An element as a report line.
package com.taobao.monitor.terminator.impl;

public final class StageElementTransfer {
    public static String transfer(StageElement element) {
        return element.type + "|" + element.level + "|" + element.message;
    }
}
