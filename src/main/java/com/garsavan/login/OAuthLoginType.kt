/*
 * Each sign-in's authSource is exactly the name of its constant.
 */
package com.garsavan.login

/** The third-party sign-ins, by the `authSource` the Flutter side names. */
enum class OAuthLoginType(val authSource: String) {
    APPLE("APPLE"),
    GOOGLE("GOOGLE"),
}
