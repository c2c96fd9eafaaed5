// Stand-in for TLog (com.taobao.tao.log): not served by any registry. The log levels, lowest first.
package com.taobao.tao.log;

public enum LogLevel {
    V, D, I, W, E, L
}
