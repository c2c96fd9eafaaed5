/*
 * Wraps a StartupRunnable as a no-argument Kotlin function that, when invoked, returns one of four
 * deferred values held by that runnable, picked by the integer selector set at construction.
 */
package com.garsavan.basic.startup.run;

import kotlin.jvm.functions.Function0;

/**
 * Returns one of the deferred values of a {@link StartupRunnable}, chosen by the selector.
 */
public final class StartupInvoker implements Function0 {
    public final int selector;
    public final StartupRunnable runnable;

    public StartupInvoker(StartupRunnable runnable, int selector) {
        this.selector = selector;
        this.runnable = runnable;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                return StartupRunnable.firstDeferredValue(this.runnable);
            }
            case 1: {
                return StartupRunnable.secondDeferredValue(this.runnable);
            }
            case 2: {
                return StartupRunnable.thirdDeferredValue(this.runnable);
            }
        }
        // Selectors 0, 1 and 2 pick the first three values; any other number, negative ones
        // included, reaches this line and yields the fourth.
        return StartupRunnable.fourthDeferredValue(this.runnable);
    }
}
