// Stand-in for the UT A/B test SDK (com.alibaba.ut.abtest): not served by any registry. An event and its data.
package com.alibaba.ut.abtest.event;

public class Event<T> {
    public final T data;

    public Event(T data) {
        this.data = data;
    }
}
