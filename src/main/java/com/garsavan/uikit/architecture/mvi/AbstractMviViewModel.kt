/*
 * Fixes the event type to MviSingleEvent and lets callers post a WarningToast; a null event is
 * skipped.
 */
package com.garsavan.uikit.architecture.mvi

/**
 * View model of a page on BaseFragment, sending the shared [SingleEvent]s.
 */
abstract class AbstractMviViewModel : MviViewModel<MviSingleEvent>() {
    fun emitSingleEvent(event: SingleEvent.WarningToast?) {
        event?.let(::postEvent)
    }
}
