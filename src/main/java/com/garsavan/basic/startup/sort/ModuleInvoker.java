/*
 * Holds text and a selector so that building the message can wait until the function is invoked,
 * instead of being done when the invoker is constructed.
 */
package com.garsavan.basic.startup.sort;

import kotlin.jvm.functions.Function0;

public final class ModuleInvoker implements Function0 {
    public final int selector;
    public final String text;

    /**
     * Both values are fixed here, so repeated calls give the same outcome.
     */
    public ModuleInvoker(String text, int selector) {
        this.selector = selector;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Only selector 0 builds the sort message; every other value gives null.
        switch (this.selector) {
            case 0: {
                return TopologySort.buildMessage(this.text);
            }
        }
        return null;
    }
}
