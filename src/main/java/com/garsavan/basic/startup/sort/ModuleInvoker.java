package com.garsavan.basic.startup.sort;

import com.garsavan.basic.startup.sort.TopologySort;

import kotlin.jvm.functions.Function0;

public final class ModuleInvoker implements Function0 {
    public final int selector;
    public final String text;

    public ModuleInvoker(String string2, int n) {
        this.selector = n;
        this.text = string2;
    }

    @Override
    public final Object invoke() {
        // Only selector 0 builds the sort message; every other value gives null.
        switch (this.selector) {
            case 0: {
                return TopologySort.buildMessage((String)this.text);
            }
        }
        return null;
    }
}
