/*
 * Holds one value of any type for an answer to Dart; the value stays null until setData is called.
 */
package com.garsavan.flutter;

/** An answer to Dart: its data, sent as a map. */
public class FlutterResponseModel {
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
