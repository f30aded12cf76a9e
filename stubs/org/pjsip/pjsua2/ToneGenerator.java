/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;
/** Plays tone sequences (the app's ringback); here it only keeps whether it is playing. */
public class ToneGenerator extends AudioMedia {
    private boolean created;
    private boolean playing;

    public void createToneGenerator() {
        if (created) throw Pjsua.error("ToneGenerator.createToneGenerator", "Object already exists (PJ_EEXISTS)");
        created = true;
    }

    public void play(ToneDescVector tones, boolean loop) {
        if (!created) throw Pjsua.error("ToneGenerator.play", "Invalid operation (PJ_EINVALIDOP)");
        playing = tones != null && !tones.isEmpty();
    }

    public void stop() {
        playing = false;
    }

    public void delete() {
        playing = false;
        created = false;
    }
}
