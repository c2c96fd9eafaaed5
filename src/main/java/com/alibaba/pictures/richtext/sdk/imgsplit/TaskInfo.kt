/*
 * Marker type that bounds the inputs of tasks, managers and listeners.
 */
package com.alibaba.pictures.richtext.sdk.imgsplit

interface TaskInfo {
}
