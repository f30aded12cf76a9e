package ru.mivitra.finances.fingerprint;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.biometric.BiometricPrompt;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.MGF1ParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * Keeps the wallet PIN for the fingerprint sign-in: the PIN is encrypted with the public half of
 * a key pair in the Android key store, and only a cipher that the user unlocked with a fingerprint
 * (the crypto object handed to the sensor) can decrypt it with the private half.
 */
public class CryptoUtils {

    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "finances_pin_key";
    private static final String TRANSFORMATION = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";

    private CryptoUtils() {}

    /** The PIN encrypted for the key store's key pair (made on first use), or null if that fails. */
    public static String encode(String input) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            PublicKey key = keyStore().getCertificate(KEY_ALIAS).getPublicKey();
            // The key store's public key is used through a plain copy, as its own object refuses OAEP with SHA-1 MGF.
            PublicKey unrestricted = java.security.KeyFactory.getInstance(key.getAlgorithm())
                    .generatePublic(new java.security.spec.X509EncodedKeySpec(key.getEncoded()));
            cipher.init(Cipher.ENCRYPT_MODE, unrestricted, oaep());
            byte[] bytes = cipher.doFinal(input.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** The PIN from encode's text, through a cipher unlocked by the fingerprint; null if that fails. */
    public static String decode(String encoded, Cipher cipher) {
        try {
            byte[] bytes = Base64.decode(encoded, Base64.NO_WRAP);
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static FingerprintManagerCompat.CryptoObject getFingerprintCryptoObject() {
        Cipher cipher = decryptCipher();
        return cipher == null ? null : new FingerprintManagerCompat.CryptoObject(cipher);
    }

    public static BiometricPrompt.CryptoObject getBiometricCryptoObject() {
        Cipher cipher = decryptCipher();
        return cipher == null ? null : new BiometricPrompt.CryptoObject(cipher);
    }

    private static Cipher decryptCipher() {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            Key key = keyStore().getKey(KEY_ALIAS, null);
            cipher.init(Cipher.DECRYPT_MODE, (PrivateKey) key, oaep());
            return cipher;
        } catch (Exception e) {
            return null;
        }
    }

    private static OAEPParameterSpec oaep() {
        return new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);
    }

    private static KeyStore keyStore() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        if (!keyStore.containsAlias(KEY_ALIAS)) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEY_STORE);
            generator.initialize(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                    .setUserAuthenticationRequired(true)
                    .build());
            generator.generateKeyPair();
        }
        return keyStore;
    }
}
