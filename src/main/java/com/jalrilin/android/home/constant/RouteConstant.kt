/*
 * Declares an empty class with no members, state or behavior.
 */
package com.jalrilin.android.home.constant

class RouteConstant {
}
