package com.alibaba.pictures.richtext.tool;

/**
 * An empty class that declares no fields and no methods.
 */
public class Md5Util {
}
