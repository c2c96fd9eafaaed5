/*
 * Declares an empty interface with no members.
 */
package com.alibaba.pictures.richtext.sdk.func

interface Action4RichText
