/*
 * Declares an empty class with no members or behavior.
 */
package com.jalrilin.android.common.appsflyer

class AppsFlyerHelper {}
