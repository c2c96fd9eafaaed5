/*
 * Pairs an integer view type with an untyped data object, both fixed once the object is
 * constructed.
 */
package com.alibaba.pictures.richtext.sdk.viewdata;

/**
 * 展示的item的数据
 */
public abstract class ViewData<T> {
    /**
     * view的类型
     */
    public final int type;
    public final Object data;

    public ViewData(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
