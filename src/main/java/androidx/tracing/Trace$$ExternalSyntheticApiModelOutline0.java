/*
 * Static helpers that each build one Android platform object from the given arguments, or store
 * one value into a BitmapFactory.Options field, with no checks or other side effects.
 */
package androidx.tracing;

import android.app.job.JobInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Binder;
import android.security.keystore.KeyGenParameterSpec;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static AudioFocusRequest.Builder m(AudioFocusRequest audioFocusRequest) {
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }

    /**
     * The int is passed through unchanged as the trigger flags for the content URI.
     */
    public static JobInfo.TriggerContentUri m(Uri uri, int i) {
        return new JobInfo.TriggerContentUri(uri, i);
    }

    public static PlaybackParams m() {
        return new PlaybackParams();
    }

    public static Binder m(String str) {
        return new Binder(str);
    }

    /**
     * The string is the keystore alias and the int is the purposes bitmask.
     */
    public static KeyGenParameterSpec.Builder m(String str, int i) {
        return new KeyGenParameterSpec.Builder(str, i);
    }

    public static void m_2() {
    }

    /**
     * Writes outConfig, a field BitmapFactory normally fills during decoding; nothing is decoded
     * here.
     */
    public static void m(BitmapFactory.Options options, Bitmap.Config config) {
        options.outConfig = config;
    }

    /**
     * Sets the input colour-space preference, whereas m$1 writes the decoded-output field
     * outColorSpace.
     */
    public static void m(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void m$1(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.outColorSpace = colorSpace;
    }
}
