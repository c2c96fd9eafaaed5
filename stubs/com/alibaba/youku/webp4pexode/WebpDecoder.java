// Stand-in for the Taobao image SDKs (Phenix, Pexode, alivfs, tcommon, APM, power_image): not served by any
// registry. The shrunk member names are the ones the app's code calls. The WebP decoder Pexode registers (the decoding itself is BitmapFactory's).
package com.alibaba.youku.webp4pexode;

import com.taobao.pexode.decoder.Decoder;

public final class WebpDecoder implements Decoder {
    @Override
    public String name() {
        return "WebpDecoder";
    }
}
