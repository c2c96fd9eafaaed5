// Stand-in for the Taobao image SDKs (Phenix, Pexode, alivfs, tcommon, APM, power_image): not served by any
// registry. The shrunk member names are the ones the app's code calls. A decoder Pexode registers (the decoding itself is BitmapFactory's).
package com.taobao.pexode.decoder;

public final class SystemDecoder implements Decoder {
    @Override
    public String name() {
        return "SystemDecoder";
    }
}
