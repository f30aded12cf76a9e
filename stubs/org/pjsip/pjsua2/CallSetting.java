/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

public class CallSetting {
    private long audioCount;
    private long videoCount;

    public CallSetting(boolean useDefaultValues) {
        // pjsua's defaults offer one audio and one video stream; otherwise everything is 0.
        audioCount = useDefaultValues ? 1 : 0;
        videoCount = useDefaultValues ? 1 : 0;
    }

    public CallSetting() {
        this(false);
    }

    public long getAudioCount() {
        return audioCount;
    }

    public void setAudioCount(long audioCount) {
        this.audioCount = audioCount;
    }

    public long getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(long videoCount) {
        this.videoCount = videoCount;
    }
}
