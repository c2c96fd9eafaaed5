// Stand-in for the popcorn debug tool (com.cydevex.popcorn), whose other classes the tree does not hold: not served by any registry.
// Keeps the icon-font projects checked in the list.
package com.cydevex.popcorn.controller;

import com.cydevex.popcorn.model.GuidProjectBean;

import java.util.LinkedHashSet;
import java.util.Set;

public class CheckChangeListenerIml {
    public final Set<String> selected = new LinkedHashSet<>();

    public void updateSelectProject(GuidProjectBean project, boolean checked) {
        if (checked) selected.add(project.guid);
        else selected.remove(project.guid);
    }
}
