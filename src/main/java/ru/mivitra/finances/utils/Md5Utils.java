/*
 * Builds lowercase hex MD5 digests. One helper joins a phone and a code with a fixed salt before
 * hashing.
 */
package ru.mivitra.finances.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    private static String salt = "SALT_PLACEHOLDER";

    /**
     * Joins the parts with colons: phone "123" and code "45" are hashed as "123:45:" followed by
     * the salt.
     */
    public static String hashPhoneAndCode(String phone, String code) {
        return md5(String.format("%s:%s:%s", phone, code, salt));
    }

    /**
     * Returns null only when the runtime has no MD5. Otherwise the result has 32 hex characters,
     * two for each of the 16 digest bytes.
     */
    public static String md5(final String s) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        digest.update(s.getBytes());
        byte messageDigest[] = digest.digest();

        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < messageDigest.length; i++) {
            // The 0xFF mask turns negative bytes into 0–255, and the loop pads to two digits: byte
            // 0x0A gives "a", which becomes "0a".
            String h = Integer.toString(0xFF & messageDigest[i], 16);
            while (h.length() < 2) h = "0" + h;
            hexString.append(h);
        }
        return hexString.toString();
    }
}
