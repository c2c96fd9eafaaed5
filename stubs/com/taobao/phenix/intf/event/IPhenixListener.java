// Stand-in for the Phenix image loader (com.taobao.phenix): not served by any registry. Told of one event of an
// image request; answers whether it handled it (the name `d` is the one the app's code calls).
package com.taobao.phenix.intf.event;

public interface IPhenixListener<T extends PhenixEvent> {
    boolean d(T event);
}
