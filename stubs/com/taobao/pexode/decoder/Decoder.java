// Stand-in for the Taobao image SDKs (Phenix, Pexode, alivfs, tcommon, APM, power_image): not served by any
// registry. The shrunk member names are the ones the app's code calls. An image format decoder registered with Pexode.
package com.taobao.pexode.decoder;

public interface Decoder {
    String name();
}
