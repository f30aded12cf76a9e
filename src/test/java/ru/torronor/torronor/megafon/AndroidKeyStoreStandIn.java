/*
 * A JCA provider named "AndroidKeyStore" that registers a key store, an AES key generator and an
 * RSA key-pair generator. A generator initialised with a spec reads the alias and key size from it
 * by reflection, makes the key and records it in the static maps. The store answers from those
 * same maps, so a key generated under an alias can be found through
 * KeyStore.getInstance("AndroidKeyStore"). Entries last as long as the JVM or until deleteEntry
 * removes them; load and store change nothing.
 */
package ru.torronor.torronor.megafon;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the device's "AndroidKeyStore", which the JVM host lacks: AES keys made by its
 * KeyGenerator and RSA key pairs made by its KeyPairGenerator are kept in memory under the spec's
 * alias (a pair's public half as the alias' certificate). The JVM loads it from the test
 * classpath (src/test/resources/keystore.security, which surefire's argLine names), outside
 * Robolectric's sandbox, so it reads the Android spec by reflection.
 */
public final class AndroidKeyStoreStandIn extends Provider {
    /**
     * Static because JCA builds a new SPI instance for each getInstance call, so the maps are what
     * carry keys from a generator to the store. ConcurrentHashMap rejects null keys and values.
     */
    static final Map<String, Key> KEYS = new ConcurrentHashMap<>();
    /**
     * Holds public halves for RSA aliases only; AES aliases appear only in KEYS.
     */
    static final Map<String, PublicKey> PUBLIC = new ConcurrentHashMap<>();

    public AndroidKeyStoreStandIn() {
        super("AndroidKeyStore", "1.0", "stand-in for Android's key store");
        // Each property maps "type.algorithm" to a class name that JCA instantiates by reflection,
        // which is why these classes are public with no-arg constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
        put("KeyPairGenerator.RSA", RsaGenerator.class.getName());
    }

    public static final class RsaGenerator extends KeyPairGeneratorSpi {
        private String alias;
        /**
         * Kept at 2048 when only the spec initialises the generator and its size is not positive.
         */
        private int size = 2048;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            size = keysize;
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            try {
                // Looks the methods up on the spec's runtime class. A spec without them is turned
                // into IllegalArgumentException.
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                int bits = (int) params.getClass().getMethod("getKeySize").invoke(params);
                // For example, a spec size of -1 keeps the previous size.
                if (bits > 0) size = bits;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                // The actual pair comes from the JDK's SunRsaSign provider, named explicitly.
                KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                rsa.initialize(size);
                KeyPair pair = rsa.generateKeyPair();
                // A generator sized by an int alone has no alias, so its pair is returned without
                // being stored.
                if (alias != null) {
                    KEYS.put(alias, pair.getPrivate());
                    PUBLIC.put(alias, pair.getPublic());
                }
                return pair;
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** What the key store hands out as a key pair's certificate: its public key. */
    static final class PublicKeyCertificate extends Certificate {
        private final PublicKey key;

        PublicKeyCertificate(PublicKey key) {
            super("X.509");
            this.key = key;
        }

        /**
         * Returns the public key's own encoding, not a DER certificate.
         */
        @Override public byte[] getEncoded() { return key.getEncoded(); }
        @Override public void verify(PublicKey other) { throw new UnsupportedOperationException(); }
        @Override public void verify(PublicKey other, String sigProvider) { throw new UnsupportedOperationException(); }
        @Override public String toString() { return "certificate of an " + key.getAlgorithm() + " key"; }
        @Override public PublicKey getPublicKey() { return key; }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        /**
         * The default of 256 bits gives a 32-byte key.
         */
        private int size = 256;
        /**
         * Replaced only by engineInit(SecureRandom); the spec and size initialisers ignore their
         * random argument.
         */
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(SecureRandom random) {
            this.random = random;
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            try {
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                int bits = (int) params.getClass().getMethod("getKeySize").invoke(params);
                if (bits > 0) size = bits;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            size = keysize;
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // Bytes = bits / 8, so 128 gives 16 and a size that is not a multiple of 8 is rounded
            // down.
            byte[] bytes = new byte[size / 8];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            if (alias != null) KEYS.put(alias, key);
            return key;
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        /**
         * No chains are kept, so callers must read a pair's public key through
         * engineGetCertificate.
         */
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) {
            PublicKey key = PUBLIC.get(alias);
            return key == null ? null : new PublicKeyCertificate(key);
        }
        /**
         * Reports the time of the call, not when the entry was made.
         */
        @Override public Date engineGetCreationDate(String alias) { return new Date(); }
        /**
         * Stores the key alone; the chain is ignored, so no public half is recorded.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); PUBLIC.remove(alias); }
        /**
         * Lists KEYS' live key set, so public halves without a key are not listed.
         */
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Nothing is persisted: the contents exist only in the static maps.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }
}
