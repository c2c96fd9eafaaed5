// Stand-in for the white-page monitor (com.taobao.monitor.terminator): not served by any registry. One page's stage: the page,
// what it showed (appearance), the errors and network errors seen, its elements, why it was judged white.
package com.taobao.monitor.terminator.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class Stage {
    public static class Reasons {
        public Map<String, Object> details;
        public Map<String, Object> args;
    }

    public boolean ignored;
    public String pageType;
    public String pageName;
    public String pageUrl;
    public String realUrl;
    public long duration;
    public boolean weakNet;
    public Collection<String> errors = new ArrayList<>();
    public Collection<String> networkErrors = new ArrayList<>();
    public Collection<StageElement> elements = new ArrayList<>();
    public Map<String, Object> appearance;
    public Reasons reasons;
    public Map<String, Object> appends;
}
