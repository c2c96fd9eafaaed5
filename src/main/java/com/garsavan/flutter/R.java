package com.garsavan.flutter;

/**
 * Fields are static but not final, so they are not constant expressions and cannot serve as switch
 * case labels.
 */
public final class R {

    public static final class drawable {
        public static int ic_launcher_background = 2131231144;
        public static int ic_launcher_foreground = 2131231145;
        /**
         * Private constructors keep these holders from being instantiated.
         */
        private drawable() {
        }
    }

    public static final class id {
        public static int flutterFragment = 2131362112;
        public static int channelFragment = 2131361963;
        private id() {
        }
    }

    public static final class layout {
        public static int fragment_flutter_fragment = 2131558566;
        public static int fragment_flutter_tab_page = 2131558567;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131952288;
        private string() {
        }
    }

    public static final class style {
        public static int DialogFullScreen = 2132017470;
        private style() {
        }
    }
}
