/*
 * Keeps a PIN and a fingerprint-use flag in the app's default shared preferences, with every
 * method static and the constructor private. savePincode encodes the PIN through CryptoUtils and
 * stores it only when the fingerprint compatibility check passes. getDecodedPin reads the stored
 * string back and hands it to CryptoUtils.decode together with the Cipher the caller supplies. The
 * flag is kept apart from the PIN, so removing the PIN leaves the flag unchanged.
 */
package ru.mivitra.finances.fingerprint;

import android.content.Context;
import android.preference.PreferenceManager;

import javax.crypto.Cipher;

public class FinancesBiometricManager {

    private static final String PIN = "finances_encoded_pin";
    private static final String TOUCHID_ENABLED = "finances_use_touchid";

    private FinancesBiometricManager() {}

    /**
     * True whenever any string is stored under the PIN key; its contents are not checked.
     */
    public static Boolean isPincodeSaved(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PIN, null) != null;
    }

    public static String getDecodedPin(Context context, Cipher cipher) {
        String encoded = PreferenceManager.getDefaultSharedPreferences(context).getString(PIN, null);
        // With no stored PIN, decode is never called and the caller gets an empty string instead
        // of null.
        if (encoded == null) {
            return "";
        } else {
            return CryptoUtils.decode(encoded, cipher);
        }
    }

    public static void savePincode(Context context,String pincode) {
        // When the check fails, nothing is written and any previously stored PIN is kept.
        if (FingerprintSensorUtils.checkFingerprintCompatibility(context)){
            String encoded = CryptoUtils.encode(pincode);
            saveEncodedPin(context,encoded);
        }
    }

    public static void removePincode(Context context) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(PIN).apply();
    }

    public static void enableUseFingerPrint(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(TOUCHID_ENABLED,true).apply();
    }

    public static void disableUseFingerPrint(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(TOUCHID_ENABLED,false).apply();
    }

    /**
     * Reads false when the flag has never been written.
     */
    public static boolean getUseFingerPrint(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(TOUCHID_ENABLED,false);
    }

    private static void saveEncodedPin(Context context,String encodedPin) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PIN,encodedPin).apply();
    }
}
