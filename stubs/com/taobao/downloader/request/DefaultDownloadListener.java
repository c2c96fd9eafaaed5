// Stand-in for the Taobao downloader SDK (com.taobao.downloader): not served by any registry. A download's
// listener: failed (b: code, URL, message) or finished into a file (d: URL, file path); it does nothing by default.
package com.taobao.downloader.request;

public class DefaultDownloadListener {
    public void b(int code, String url, String message) {
    }

    public void d(String url, String filePath) {
    }
}
