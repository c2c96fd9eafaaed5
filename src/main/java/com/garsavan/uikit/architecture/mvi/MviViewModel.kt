/*
 * Queues single events in an unlimited channel that is exposed as a flow, so postEvent never
 * suspends or drops an event for lack of capacity. receiveAsFlow hands each event to one collector
 * only.
 */
package com.garsavan.uikit.architecture.mvi

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Base of the pages' view models: besides their own state flows, they send single events, which
 * the page collects (see [AbsMviFragment]). Events sent while no page collects wait for the next one.
 */
abstract class MviViewModel<E : MviSingleEvent> : ViewModel() {
    private val events = Channel<E>(Channel.UNLIMITED)

    val singleEvent: Flow<E> = events.receiveAsFlow()

    fun postEvent(event: E) {
        events.trySend(event)
    }
}
