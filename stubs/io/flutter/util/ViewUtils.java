// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry. A visitor of the views
// of a tree, and the check whether a view is one of some classes (the name `b` is the one the app's code calls).
package io.flutter.util;

import android.view.View;

public final class ViewUtils {
    public interface ViewVisitor {
        boolean run(View view);
    }

    public static boolean b(Class<?>[] classes, View view) {
        for (Class<?> type : classes) {
            if (type.isInstance(view)) return true;
        }
        return false;
    }
}
