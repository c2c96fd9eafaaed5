// Stand-in for Firebase Auth (com.google.firebase:firebase-auth): not served by any registry; the sign-in service
// is not rebuilt. A sign-in provider, such as "apple.com", with the scopes asked of it.
package com.google.firebase.auth;

import java.util.ArrayList;
import java.util.List;

public final class OAuthProvider {
    private final String providerId;
    /**
     * Kept but never read here; the real sign-in asks the provider for these scopes.
     */
    private final List<String> scopes;

    private OAuthProvider(String providerId, List<String> scopes) {
        this.providerId = providerId;
        this.scopes = scopes;
    }

    public static Builder newBuilder(String providerId) {
        return new Builder(providerId);
    }

    public String getProviderId() {
        return providerId;
    }

    public static final class Builder {
        private final String providerId;
        private List<String> scopes = new ArrayList<>();

        Builder(String providerId) {
            this.providerId = providerId;
        }

        public List<String> getScopes() {
            return scopes;
        }

        public void setScopes(List<String> scopes) {
            this.scopes = new ArrayList<>(scopes);
        }

        public OAuthProvider build() {
            return new OAuthProvider(providerId, scopes);
        }
    }
}
