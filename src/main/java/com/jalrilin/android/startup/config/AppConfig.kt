/*
 * Declares an empty AppConfig class with no fields or behavior.
 */
package com.jalrilin.android.startup.config

class AppConfig {
}
