// Stand-in for the popcorn debug tool (com.cydevex.popcorn), whose other classes the tree does not hold: not served by any registry.
// One icon of an icon font: its class, code point and names; isSelect is the row's check.
package com.cydevex.popcorn.model;

public class IconFontBean {
    public boolean isSelect;
    public String fontClass;
    public String unicode;
    public String name;
    public String mark;

    public CharSequence getFontClass() {
        return fontClass;
    }

    public CharSequence getUnicode() {
        return unicode;
    }

    public CharSequence getFontString() {
        return name;
    }

    public CharSequence getNameString() {
        return mark;
    }

    /** The icon's character (unicode is its hex code point). */
    public String getUnicode16() {
        return unicode == null ? "" : new String(Character.toChars(Integer.parseInt(unicode, 16)));
    }
}
