/*
 * Answers Flutter method-channel calls by encrypting text with an embedded RSA public key or by
 * returning that key. onMethodCall dispatches on the method name: "rsaEncrypt" decodes the key,
 * encrypts the UTF-8 bytes of the "text" argument and replies with unwrapped Base64 ciphertext.
 * The channel name builds on channelPath from the base class.
 */
package com.garsavan.plugin.encryption

import android.util.Base64
import com.garsavan.plugin.BaseFlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

class EncryptionPlugin : BaseFlutterPlugin() {
    
    companion object {
        /**
         * Base64 of an X.509-encoded public key; getRSAPublicKey returns it as is, while
         * rsaEncrypt decodes it first.
         */
        private const val RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDAeQwgjHon63J29y2zm83bk4Y6wH8olwcA+l1G12yXMuLLEStpCZXuRPSu0QSBkfQdxiJHGNEbKcltsm6ZWJoR/hBjDvKfTErdKZ8SpB5xueqDKBif4IQZWXrb83/v5MNy44WKICGtsAsNcrjbb0228n68bB9iDs9nglMVrVl6FwIDAQAB"
    }

    override fun getChannelName(): String {
        return "$channelPath.plugin/Encryption"
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "rsaEncrypt" -> {
                val publicKey = RSA_PUBLIC_KEY
                val content = call.argument<String>("text")
                // Any failure, including a missing "text" argument, yields null
                val encryptedText = try {
                    // Kotlin's toByteArray() defaults to UTF-8.
                    val contentBytes = content!!.toByteArray()
                    val keyBytes = Base64.decode(publicKey, Base64.NO_WRAP)
                    val keySpec = X509EncodedKeySpec(keyBytes)
                    val keyFactory = KeyFactory.getInstance("RSA")
                    val publicKeySpec = keyFactory.generatePublic(keySpec)

                    // With PKCS#1 padding, input longer than the key size minus 11 bytes makes
                    // doFinal throw.
                    val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                    cipher.init(Cipher.ENCRYPT_MODE, publicKeySpec)

                    val resultBytes = cipher.doFinal(contentBytes)

                    Base64.encodeToString(resultBytes, Base64.NO_WRAP)
                } catch (e: Exception) {
                    null
                }
                // Failures are still sent as success, so the caller must check for null.
                result.success(encryptedText)
            }
            "getRSAPublicKey" -> {
                result.success(RSA_PUBLIC_KEY)
            }
        }
    }
}
