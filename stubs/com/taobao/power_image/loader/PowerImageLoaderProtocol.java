// Stand-in for the Taobao image SDKs (Phenix, Pexode, alivfs, tcommon, APM, power_image): not served by any
// registry. The shrunk member names are the ones the app's code calls. A loader of Flutter images of one kind, answering a response.
package com.taobao.power_image.loader;

import android.graphics.Bitmap;
import com.taobao.power_image.request.PowerImageRequestConfig;

public interface PowerImageLoaderProtocol {
    interface PowerImageResponse {
        void onSuccess(Bitmap bitmap);

        void onFailure(String message);
    }

    void handleRequest(PowerImageRequestConfig request, PowerImageResponse result);
}
