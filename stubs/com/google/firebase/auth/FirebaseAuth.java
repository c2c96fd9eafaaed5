// Stand-in for Firebase Auth (com.google.firebase:firebase-auth): not served by any registry; the sign-in service
// is not rebuilt. A provider sign-in succeeds for the account the setting firebase.auth.account names (an email),
// as the service would once the user has signed in there, and fails as a cancelled sign-in when none is set. A
// user's ID token (`f`, as the app's code calls it) is a JWT for that user, signed with a key made at start.
package com.google.firebase.auth;

import android.app.Activity;
import android.util.Base64;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.UUID;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONException;
import org.json.JSONObject;

public final class FirebaseAuth {
    public static final String ACCOUNT_SETTING = "firebase.auth.account";
    private static final byte[] SIGNING_KEY = new SecureRandom().generateSeed(32);

    private final FirebaseApp app;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    /** The default app's instance; throws when Firebase has not been initialised, as the SDK does. */
    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        // Makes a new object on each call; the real SDK keeps one instance per app.
        return new FirebaseAuth(app);
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        String account = System.getProperty(ACCOUNT_SETTING, "");
        if (account.isEmpty()) {
            return Tasks.forException(new Exception("ERROR_WEB_CONTEXT_CANCELED: the user CANCELED the sign-in"));
        }
        // A name-based UUID of the provider and account with hyphens dropped, so the same pair
        // always gives the same uid, which the real service assigns instead.
        String uid = UUID.nameUUIDFromBytes((provider.getProviderId() + ":" + account).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
        return Tasks.forResult(new AuthResult(new FirebaseUser(app.getName(), uid, account, account.split("@")[0])));
    }

    /** The ID token of [user]. */
    public Task<GetTokenResult> f(FirebaseUser user, boolean forceRefresh) {
        try {
            long now = System.currentTimeMillis() / 1000;
            String header = encode(new JSONObject().put("alg", "HS256").put("typ", "JWT").toString());
            String payload = encode(new JSONObject().put("sub", user.getUid()).put("email", user.getEmail())
                    .put("aud", app.getOptions().getProjectId()).put("iat", now).put("exp", now + 3600).toString());
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGNING_KEY, "HmacSHA256"));
            // Signed HS256 with this run's random key, so no server can verify it; forceRefresh is
            // ignored.
            String signature = Base64.encodeToString(mac.doFinal((header + "." + payload).getBytes(StandardCharsets.UTF_8)),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            return Tasks.forResult(new GetTokenResult(header + "." + payload + "." + signature));
        } catch (JSONException | GeneralSecurityException e) {
            return Tasks.forException(e);
        }
    }

    private static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
