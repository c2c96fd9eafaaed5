// Stand-in for the UT A/B test SDK (com.alibaba.ut.abtest): not served by any registry. Told of an event.
package com.alibaba.ut.abtest.event;

public interface EventListener<T> {
    void onEvent(Event<T> event);
}
