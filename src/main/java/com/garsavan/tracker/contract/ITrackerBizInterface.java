/*
 * Has a single getter, which the app implements to supply its spm A segment.
 */
package com.garsavan.tracker.contract;

/** The app's part of the tracking ids: its spm A segment. */
public interface ITrackerBizInterface {
    String getSpmA();
}
