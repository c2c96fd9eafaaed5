/*
 * Serializable bean describing one picture: where it comes from, how large it is, and how it is
 * cut into fragments. It can be built empty or filled from an ImgTextBean.
 */
package com.alibaba.pictures.richtext.sdk.bean;

import java.io.Serializable;

public class ImgInfoTestBean implements Serializable {
    public ImgInfoTestBean() {

    }


    /**
     * item must be non-null, as must item.type, item.cItem and item.cItem.b, or a
     * NullPointerException is thrown. href is set to null, while damaiWidth, damaiHeight and
     * indexAtTotalImgList are set to 0 instead of being copied. The fragment fields and
     * estimateHeight are copied as they are.
     */
    public ImgInfoTestBean(ImgTextBean item) {

        this.imgTypeName = item.type.name();
        this.imgUrl = item.cItem.b.toString();
        this.damaiWidth = 0;
        this.damaiHeight = 0;
        this.href = null;
        this.indexAtTotalImgList = 0;
        this.imgFileInfo = item.imgFile;

        // Img Fragment area
        this.imgFragmentIndex = item.imgFragmentIndex;
        this.imgFragmentWidth = item.imgFragmentWidth;
        this.imgFragmentHeight = item.imgFragmentHeight;
        this.estimateHeight = item.estimateHeight;
    }

    // origin img info
    public String imgTypeName;
    public ImgFile imgFileInfo;
    public int damaiWidth;
    public int damaiHeight;
    public String imgUrl;
    public String href;
    public int indexAtTotalImgList;

    // max image area config info
    public int showingBitmapH;
    public int showingBitmapW;
    public int minLocalSplitArea;
    public int screenCardWidth;

    // image fragment config
    public int imgFragmentIndex;
    public int imgFragmentWidth;
    public int imgFragmentHeight;
    public int estimateHeight;

    public ImgInfoResTestBean resImg;

}
