/*
 * Groups three empty nested classes, Main, Flutter and Debug.
 */
package com.jalrilin.android.common.constant

class VTCommonConstant {
    class Main {
    }

    class Flutter {
    }

    class Debug {
    }
}
