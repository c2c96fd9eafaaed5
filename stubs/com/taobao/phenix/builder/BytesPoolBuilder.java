// Stand-in for the Taobao image SDKs (Phenix, Pexode, alivfs, tcommon, APM, power_image): not served by any
// registry. The shrunk member names are the ones the app's code calls. The pool of byte buffers decoders share (a() gives it).
package com.taobao.phenix.builder;

public final class BytesPoolBuilder {
    public static final class BytesPool {
        public byte[] get(int size) {
            return new byte[size];
        }
    }

    private final BytesPool pool = new BytesPool();

    public BytesPool a() {
        return pool;
    }
}
