// Stand-in for the popcorn debug tool (com.cydevex.popcorn), whose other classes the tree does not hold: not served by any registry.
package com.cydevex.popcorn.model;

/**
 * One row of a request's details: a label and its value; a clickable row opens the value.
 */
public class InfoBean {
    private final CharSequence infoLabel;
    private final String infoValue;
    private final boolean clickable;

    public InfoBean(CharSequence infoLabel, String infoValue, boolean clickable) {
        this.infoLabel = infoLabel;
        this.infoValue = infoValue;
        this.clickable = clickable;
    }

    public CharSequence getInfoLabel() {
        return infoLabel;
    }

    public String getInfoValue() {
        return infoValue;
    }

    public boolean isClickable() {
        return clickable;
    }
}
