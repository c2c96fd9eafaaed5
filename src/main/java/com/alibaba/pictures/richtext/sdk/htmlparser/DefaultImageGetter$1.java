package com.alibaba.pictures.richtext.sdk.htmlparser;

import android.graphics.Bitmap;

import com.alibaba.pictures.moimage.DownloadImgListener;
import com.alibaba.pictures.moimage.MoImageLoadException;

class DefaultImageGetter$1 implements DownloadImgListener<Bitmap> {

    @Override
    public final void onSuccess(Bitmap bitmap, String url) {

        throw null;
    }

    /**
     * Load failures are ignored, with no retry and no callback.
     */
    @Override
    public final void onFailure(MoImageLoadException e, String url) {

    }

}
