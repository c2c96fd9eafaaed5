/*
 * Declares a generic class implementing ViewDataBackListener for its own type parameter.
 */
package com.alibaba.pictures.richtext.sdk.datacreator

class ProxyMainThreadListener<T> : ViewDataBackListener<T>
