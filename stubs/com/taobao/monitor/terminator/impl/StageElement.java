// Stand-in for the white-page monitor (com.taobao.monitor.terminator): not served by any registry. One thing that happened on a
// page: its type, level and text.
package com.taobao.monitor.terminator.impl;

public class StageElement {
    public String type;
    public String level;
    public String message;
}
