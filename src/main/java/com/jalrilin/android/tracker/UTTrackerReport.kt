/*
 * Declares an empty class with no members or behaviour of its own.
 */
package com.jalrilin.android.tracker

class UTTrackerReport
