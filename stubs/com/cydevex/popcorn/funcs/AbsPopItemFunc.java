// Stand-in for the popcorn debug tool (com.cydevex.popcorn), whose other classes the tree does not hold: not served by any registry.
// One entry of the tool's grid: its action runs when the entry is clicked.
package com.cydevex.popcorn.funcs;

import android.content.Context;

public abstract class AbsPopItemFunc {
    public abstract void onClick(Context context);
}
