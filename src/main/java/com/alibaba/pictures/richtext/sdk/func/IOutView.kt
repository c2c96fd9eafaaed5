/*
 * Declares an empty interface, which RichText implements.
 */
package com.alibaba.pictures.richtext.sdk.func

interface IOutView
