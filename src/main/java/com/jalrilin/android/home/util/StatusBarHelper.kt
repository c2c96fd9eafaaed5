/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.jalrilin.android.home.util

class StatusBarHelper
