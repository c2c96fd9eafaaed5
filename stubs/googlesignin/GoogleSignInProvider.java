// Stand-in for the Google sign-in service behind Credential Manager (Google Play services' credential provider):
// not rebuilt, and Play services are not on this device. Named in the manifest as the device's credential provider,
// it answers a "Sign in with Google" request as the service would for the account the setting google.signin.account
// names (an email): an ID token (a JWT for that account, the request's client ID and nonce, signed with a key made
// at start). With no account set the device has none: no credential.
package googlesignin;

import android.content.Context;
import android.os.CancellationSignal;
import android.util.Base64;
import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialUnknownException;
import androidx.credentials.exceptions.NoCredentialException;
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.UUID;
import java.util.concurrent.Executor;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONObject;

public final class GoogleSignInProvider implements CredentialProvider {
    public static final String ACCOUNT_SETTING = "google.signin.account";
    /**
     * Google signs its ID tokens with RS256 keys it publishes, while these use HS256 with this
     * secret, made anew in each process, so a check against Google's keys fails.
     */
    private static final byte[] SIGNING_KEY = new SecureRandom().generateSeed(32);

    public GoogleSignInProvider(Context context) {
    }

    @Override
    public boolean isAvailableOnDevice() {
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        String account = System.getProperty(ACCOUNT_SETTING, "");
        GetSignInWithGoogleOption option = null;
        for (CredentialOption candidate : request.getCredentialOptions()) {
            if (candidate instanceof GetSignInWithGoogleOption) option = (GetSignInWithGoogleOption) candidate;
        }
        if (option == null || account.isEmpty()) {
            executor.execute(() -> callback.onError(new NoCredentialException("No Google account on this device")));
            return;
        }
        try {
            long now = System.currentTimeMillis() / 1000;
            // Google gives the profile name and its own numeric account ID; here the name is the
            // text before '@' and 'sub' is a UUID made from the email.
            String name = account.split("@")[0];
            JSONObject claims = new JSONObject().put("iss", "https://accounts.google.com")
                    .put("sub", UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8)).toString())
                    .put("aud", option.getServerClientId()).put("email", account).put("name", name)
                    .put("iat", now).put("exp", now + 3600);
            if (option.getNonce() != null) claims.put("nonce", option.getNonce());
            String unsigned = encode("{\"alg\":\"HS256\",\"typ\":\"JWT\"}") + "." + encode(claims.toString());
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGNING_KEY, "HmacSHA256"));
            String idToken = unsigned + "." + Base64.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                    .setId(account).setIdToken(idToken).setDisplayName(name).setGivenName(name).build();
            executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
        } catch (Exception e) {
            executor.execute(() -> callback.onError(new GetCredentialUnknownException(e.getMessage())));
        }
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("Sign-in only")));
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        executor.execute(() -> callback.onResult(null));
    }

    private static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
