// Stand-in for Firebase Auth (com.google.firebase:firebase-auth): not served by any registry. A user's ID token.
package com.google.firebase.auth;

/**
 * Holds only the token, with no claims or expiry.
 */
public final class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
