/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** An audio port; startTransmit/stopTransmit keep the set of ports this one sends to. */
public class AudioMedia extends Media {
    private final Set<AudioMedia> sinks = Collections.synchronizedSet(new HashSet<AudioMedia>());
    private float rxLevel = 1f;
    private float txLevel = 1f;

    public AudioMedia() {
    }

    public static AudioMedia typecastFromMedia(Media media) {
        return media instanceof AudioMedia ? (AudioMedia) media : null;
    }

    public void startTransmit(AudioMedia sink) {
        if (sink == null) throw Pjsua.error("AudioMedia.startTransmit", "Invalid value or argument (PJ_EINVAL)");
        sinks.add(sink);
    }

    public void stopTransmit(AudioMedia sink) {
        sinks.remove(sink);
    }

    public void adjustRxLevel(float level) {
        rxLevel = level;
    }

    public void adjustTxLevel(float level) {
        txLevel = level;
    }
}
