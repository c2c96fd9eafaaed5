/*
 * One slot only: a second push before the next page start replaces the first entry.
 */
package com.garsavan.common.h5windvane.inject.data

/** One localStorage entry waiting for the next H5 page start, which writes it into the page. */
object HKTLocalStorageDataStore {
    var pendingEntry: Pair<String, String>? = null

    fun pushToInject(key: String, value: String) {
        pendingEntry = key to value
    }
}
