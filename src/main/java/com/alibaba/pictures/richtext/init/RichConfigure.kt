/*
 * Declares an empty interface whose instance can be stored in the shared RichText.richConfigure
 * field.
 */
package com.alibaba.pictures.richtext.init

interface RichConfigure
