/*
 * Lists the server environments, each paired with a fixed number.
 */
package com.alibaba.pictures.cornerstone

/** The server environment the app talks to; [envMode] is the number it is stored under. */
enum class EnvMode(val envMode: Int) {
    ONLINE(0),
    PREPARE(1),
    TEST(2),
    TEST_SANDBOX(3),
    GRAY(4)
}
