// Stand-in for Firebase Auth (com.google.firebase:firebase-auth): not served by any registry. The result of a
// sign-in: its user (`F`, as the app's code calls it).
package com.google.firebase.auth;

public final class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser F() {
        return user;
    }
}
