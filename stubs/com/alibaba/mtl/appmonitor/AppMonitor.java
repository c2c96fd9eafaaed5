// Stand-in for AppMonitor (com.alibaba.mtl.appmonitor): not served by any registry. It keeps the monitor points
// the app registers and logs (tag "AppMonitor") each commit; a stat commit to a point never registered is dropped.
package com.alibaba.mtl.appmonitor;

import android.util.Log;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AppMonitor {
    private static final Set<String> REGISTERED = ConcurrentHashMap.newKeySet();

    public static void register(String module, String monitorPoint, MeasureSet measures, DimensionSet dimensions) {
        REGISTERED.add(module + "/" + monitorPoint);
        Log.i("AppMonitor", "register " + module + "/" + monitorPoint + " measures=" + measures + " dimensions=" + dimensions);
    }

    public static class Stat {
        /**
         * Commits are only logged here, unlike AppMonitor, which sends them on to its server.
         */
        public static void commit(String module, String monitorPoint, DimensionValueSet dimensions, MeasureValueSet measures) {
            if (!REGISTERED.contains(module + "/" + monitorPoint)) {
                Log.w("AppMonitor", "dropped " + module + "/" + monitorPoint + ": not registered");
                return;
            }
            Log.i("AppMonitor", "stat " + module + "/" + monitorPoint + " " + dimensions + " " + measures);
        }
    }

    public static class Alarm {
        public static void commitSuccess(String module, String monitorPoint) {
            Log.i("AppMonitor", "alarm success " + module + "/" + monitorPoint);
        }

        public static void commitFail(String module, String monitorPoint, String arg, String errorCode, String errorMsg) {
            Log.i("AppMonitor", "alarm fail " + module + "/" + monitorPoint + " code=" + errorCode + " msg=" + errorMsg + " arg=" + arg);
        }
    }
}
