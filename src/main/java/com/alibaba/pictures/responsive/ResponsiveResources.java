/*
 * Holds integer identifiers grouped by kind, as in an Android R class. The styleable group ties
 * the layout attribute array to the single attribute it contains.
 */
package com.alibaba.pictures.responsive;

public final class ResponsiveResources {

    public static final class attr {

        private attr() {
        }

        public static int rc = 2130969782;

    }

    public static final class id {

        private id() {
        }

        public static int l1s1 = 2131362212;

        public static int l4s1 = 2131362213;

    }

    public static final class styleable {

        private styleable() {
        }

        /**
         * The array's only entry is the same value as attr.rc, so the index constant below is 0.
         */
        public static int[] OneResponsiveLayout = {2130969782};

        public static int OneResponsiveLayout_rc = 0;

    }
}
