/*
 * Declares an empty generic listener interface parameterized by T.
 */
package com.alibaba.pictures.richtext.sdk.datacreator

interface ViewDataBackListener<T>
