/*
 * Cancelable base for tasks, typed by a TaskInfo input and an output type.
 */
package com.alibaba.pictures.richtext.sdk.imgsplit

import com.alibaba.pictures.richtext.sdk.func.Cancelable

abstract class Task<IN : TaskInfo, OUT : Any?> : Cancelable {
}
