/*
 * An empty final class with no fields or methods, closed to subclassing.
 */
package com.alibaba.pictures.richtext.sdk.htmlparser.config;

public final class Configuration {
}
