// Stand-in for the Phenix image loader (com.taobao.phenix): not served by any registry. An event of an image
// request, naming the URL it is for.
package com.taobao.phenix.intf.event;

public class PhenixEvent {
    private final String url;

    public PhenixEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
