// Stand-in for the SecurityGuard SDK (com.alibaba.wireless.security.open): not served by any registry. It hands out
// the unified security component (request signing factors), the flow-control component and static-data encryption.
// Their secret is made here, once per install, and never leaves this class.
package com.alibaba.wireless.security.open;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import com.alibaba.wireless.security.open.middletier.IUnifiedSecurityComponent;
import com.alibaba.wireless.security.open.middletier.fc.IFCActionCallback;
import com.alibaba.wireless.security.open.middletier.fc.IFCComponent;
import com.alibaba.wireless.security.open.staticdataencrypt.IStaticDataEncryptComponent;
import com.alibaba.wireless.security.open.staticdatastore.IStaticDataStoreComponent;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SecurityGuardManager {
    private static SecurityGuardManager instance;
    private static boolean initialized;
    private final byte[] secret;

    private SecurityGuardManager(Context context) {
        SharedPreferences store = context.getSharedPreferences("security_guard", Context.MODE_PRIVATE);
        String saved = store.getString("secret", null);
        // The secret is random, made on first use and kept in app preferences, unlike
        // SecurityGuard, whose keys come with the app's security image; clearing app data makes a
        // new secret, so earlier signatures and ciphertexts stop matching.
        if (saved == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            saved = Base64.encodeToString(bytes, Base64.NO_WRAP);
            store.edit().putString("secret", saved).apply();
        }
        secret = Base64.decode(saved, Base64.NO_WRAP);
    }

    public static final class Initializer {
        public void initialize(Context context) throws SecException {
            if (context == null) throw new SecException("no context", 101);
            initialized = true;
        }
    }

    public static Initializer getInitializer() {
        return new Initializer();
    }

    public static synchronized SecurityGuardManager getInstance(Context context) throws SecException {
        if (!initialized) throw new SecException("SecurityGuard is not initialised", 102);
        if (instance == null) instance = new SecurityGuardManager(context.getApplicationContext());
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T getInterface(Class<T> type) throws SecException {
        if (type == IUnifiedSecurityComponent.class) return (T) new UnifiedSecurity();
        if (type == IFCComponent.class) return (T) new FlowControl();
        throw new SecException("no component " + type.getName(), 103);
    }

    /** Signs the data of a request (HMAC-SHA256 with the install's secret) and sends the signature back. */
    private final class UnifiedSecurity implements IUnifiedSecurityComponent {
        private boolean ready;

        @Override
        public void init(HashMap<String, Object> args) {
            ready = true;
        }

        @Override
        public HashMap<String, String> getSecurityFactors(HashMap<String, Object> params) throws SecException {
            if (!ready) throw new SecException("component not initialised", 104);
            Object data = params.get("data");
            if (data == null) throw new SecException("nothing to sign", 105);
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(secret, "HmacSHA256"));
                byte[] signature = mac.doFinal(String.valueOf(data).getBytes(StandardCharsets.UTF_8));
                HashMap<String, String> factors = new HashMap<>();
                factors.put("x-sign", Base64.encodeToString(signature, Base64.NO_WRAP));
                factors.put("x-sgext", String.valueOf(params.get("flag")));
                return factors;
            } catch (GeneralSecurityException e) {
                throw new SecException(e.getMessage(), 106);
            }
        }
    }

    public IStaticDataEncryptComponent getStaticDataEncryptComp() {
        return new StaticDataEncrypt();
    }

    /** This stand-in has no security image, so no key holds extra data: each read answers null. */
    public IStaticDataStoreComponent getStaticDataStoreComp() {
        return (key, authCode) -> null;
    }

    /** AES with a key derived from the install's secret and the key's name. */
    private final class StaticDataEncrypt implements IStaticDataEncryptComponent {
        @Override
        public String staticSafeEncrypt(int algorithm, String keyName, String data, String authCode) throws SecException {
            if (algorithm != ALGORITHM_AES128) throw new SecException("unsupported algorithm " + algorithm, 107);
            if (data == null) throw new SecException("nothing to encrypt", 108);
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(secret, "HmacSHA256"));
                byte[] key = Arrays.copyOf(mac.doFinal(String.valueOf(keyName).getBytes(StandardCharsets.UTF_8)), 16);
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
                return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            } catch (GeneralSecurityException e) {
                throw new SecException(e.getMessage(), 106);
            }
        }
    }

    /** Flow control: the server asks for it with status 419 and a "bx-action" header. */
    private static final class FlowControl implements IFCComponent {
        @Override
        public void setUp(Context context, Map<String, Object> args) {}

        @Override
        public String getFcPluginVersion() {
            return "1.0";
        }

        @Override
        public boolean needFCProcessOrNot(int responseCode, HashMap<String, List<String>> headers, ResponseHeaderType type) {
            return responseCode == 419 && headers.containsKey("bx-action");
        }

        @Override
        public void processFCContent(int responseCode, HashMap<String, List<String>> headers, IFCActionCallback callback,
                                     ResponseHeaderType type) {
            // This stub cancels the request at once, without running the server's check, whereas
            // SecurityGuard's flow-control component carries out the action the server asks for
            // before answering.
            callback.onPreAction(0, false);
            callback.onAction(0, com.alibaba.wireless.security.open.middletier.fc.FCAction.FCMainAction.CANCEL, 0, new HashMap<>());
        }
    }
}
