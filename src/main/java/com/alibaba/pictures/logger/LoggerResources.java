/*
 * Holds two integer identifiers in a nested bool group, shaped like an Android R class.
 */
package com.alibaba.pictures.logger;

public final class LoggerResources {

    public static final class bool {

        private bool() {
        }

        public static int alihaprotocol_test = 2131034115;

        public static int tlog_remote_test = 2131034124;

    }
}
