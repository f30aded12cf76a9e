package ru.mivitra.finances.fingerprint;

import android.app.KeyguardManager;
import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/**
 * The state of the device's fingerprint sensor: whether there is one, whether the screen lock
 * that protects its keys is set, and whether a fingerprint is enrolled.
 */
public class FingerprintSensorUtils {

    public enum sensorState {
        NOT_SUPPORTED,
        NOT_BLOCKED,
        NO_FINGERPRINTS,
        READY
    }

    private FingerprintSensorUtils() {}

    public static boolean checkFingerprintCompatibility(Context context) {
        return FingerprintManagerCompat.from(context).isHardwareDetected();
    }

    public static sensorState checkSensorState(Context context) {
        if (!checkFingerprintCompatibility(context)) {
            return sensorState.NOT_SUPPORTED;
        }
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager == null || !keyguardManager.isKeyguardSecure()) {
            return sensorState.NOT_BLOCKED;
        }
        if (!FingerprintManagerCompat.from(context).hasEnrolledFingerprints()) {
            return sensorState.NO_FINGERPRINTS;
        }
        return sensorState.READY;
    }

    public static boolean isSensorStateAt(sensorState state, Context context) {
        return checkSensorState(context) == state;
    }
}
