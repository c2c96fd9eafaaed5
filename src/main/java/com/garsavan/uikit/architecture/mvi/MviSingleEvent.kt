package com.garsavan.uikit.architecture.mvi

/**
 * A one-time event a view model sends to its page (a toast, for instance); each is handled once.
 */
interface MviSingleEvent
