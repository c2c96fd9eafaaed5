package com.garsavan.uikit.architecture.mvi

/**
 * The single events the pages know how to show.
 */
sealed class SingleEvent : MviSingleEvent {
    /** Shown as a toast by the page. */
    data class WarningToast(val message: String) : SingleEvent()
}
