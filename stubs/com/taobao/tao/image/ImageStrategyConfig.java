// Stand-in for the Taobao image URL strategy (com.taobao.tao.image / com.taobao.tao.util, part of the Taobao image
// SDK): not served by any registry. A view's image URL settings: its business, a fixed final size
// (-1: none) and which of the view's sides limits the picture.
package com.taobao.tao.image;

public class ImageStrategyConfig {
    public enum SizeLimitType { WIDTH_LIMIT, HEIGHT_LIMIT, ALL_LIMIT }

    public String bizName;
    public String bizIdStr;
    public int bizId;
    public int finalWidth = -1;
    public int finalHeight = -1;
    public SizeLimitType sizeLimitType = SizeLimitType.ALL_LIMIT;
}
