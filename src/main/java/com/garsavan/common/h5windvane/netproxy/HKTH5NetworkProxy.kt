/*
 * Holds the H5 proxy mode and the injected script. The script installs once per page, and only
 * when the HKTRequestInspector bridge is present. Each fetch takes the next numeric request id and
 * parks its resolver in pending until receiveSignData arrives with that id; a reply with an
 * unknown id is ignored. The method defaults to GET and is upper-cased, and returned headers
 * override same-named headers the page set.
 */
package com.garsavan.common.h5windvane.netproxy

/** How the H5 container's requests go through the app: not at all, signed by it, or sent by it. */
object HKTH5NetworkProxy {
    enum class ProxyType { None, NativeSign, NativeRequest }

    var proxyType: ProxyType = ProxyType.None

    /**
     * 注入网页的脚本：fetch 先把 url、方法与请求体交给 HKTRequestInspector 签名，
     * 收到 receiveSignData 后带上返回的请求头再发出（无签名时原样发出）
     */
    val scriptSource = """
        (function () {
          if (window.__hktProxy || !window.HKTRequestInspector) return;
          window.__hktProxy = true;
          var pending = {}, seq = 0, originFetch = window.fetch;
          window.receiveSignData = function (result) {
            var resolve = pending[result.requestId];
            delete pending[result.requestId];
            if (resolve) resolve(result.data ? JSON.parse(result.data) : {});
          };
          window.fetch = function (input, init) {
            init = init || {};
            var id = String(++seq);
            return new Promise(function (resolve) {
              pending[id] = resolve;
              HKTRequestInspector.dealParams(JSON.stringify({requestId: id,
                url: typeof input === 'string' ? input : input.url,
                method: (init.method || 'GET').toUpperCase(), data: init.body || ''}));
            }).then(function (headers) {
              init.headers = Object.assign({}, init.headers, headers);
              return originFetch(input, init);
            });
          };
        })();
    """.trimIndent()
}
