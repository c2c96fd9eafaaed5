// Stand-in for the popcorn debug tool (com.cydevex.popcorn), whose other classes the tree does not hold: not served by any registry.
package com.cydevex.popcorn.util;

import java.util.List;

public class StringUtil {
    public static int getListSize(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
