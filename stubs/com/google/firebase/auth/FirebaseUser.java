// Stand-in for Firebase Auth (com.google.firebase:firebase-auth): not served by any registry. A signed-in user of
// a Firebase app (`c` is the app's name, as the app's code reads it).
package com.google.firebase.auth;

public final class FirebaseUser {
    public final String c;
    private final String uid;
    private final String email;
    private final String displayName;

    FirebaseUser(String appName, String uid, String email, String displayName) {
        this.c = appName;
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The email's text before '@' here, not the provider's name.
     */
    public String getDisplayName() {
        return displayName;
    }
}
