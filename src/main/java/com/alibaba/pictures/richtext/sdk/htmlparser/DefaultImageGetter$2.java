package com.alibaba.pictures.richtext.sdk.htmlparser;

import com.alibaba.pictures.moimage.IBitmapTransform;

class DefaultImageGetter$2 implements IBitmapTransform {

}
