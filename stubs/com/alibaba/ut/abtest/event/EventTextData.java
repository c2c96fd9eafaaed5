// Stand-in for the UT A/B test SDK (com.alibaba.ut.abtest): not served by any registry. An event's text (pushed JSON).
package com.alibaba.ut.abtest.event;

public class EventTextData {
    public final String text;

    public EventTextData(String text) {
        this.text = text;
    }
}
