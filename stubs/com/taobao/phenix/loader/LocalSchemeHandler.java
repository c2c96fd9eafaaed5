// Stand-in for the Taobao image SDKs (Phenix, Pexode, alivfs, tcommon, APM, power_image): not served by any
// registry. The shrunk member names are the ones the app's code calls. Gives the bytes of an image at a URL of a local scheme (null:
// not one of its schemes).
package com.taobao.phenix.loader;

public interface LocalSchemeHandler {
    byte[] handleScheme(String url);
}
