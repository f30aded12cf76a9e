/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

public class MediaConfig {
    private boolean hasIoqueue = true;
    private long clockRate = 16000;
    private long quality = 8;
    private long ecOptions = 0;
    private long ecTailLen = 200;
    private long threadCnt = 1;
    private boolean vidPreviewEnableNative = true;

    public boolean getHasIoqueue() {
        return hasIoqueue;
    }

    public void setHasIoqueue(boolean hasIoqueue) {
        this.hasIoqueue = hasIoqueue;
    }

    public long getClockRate() {
        return clockRate;
    }

    public void setClockRate(long clockRate) {
        this.clockRate = clockRate;
    }

    public long getQuality() {
        return quality;
    }

    public void setQuality(long quality) {
        this.quality = quality;
    }

    public long getEcOptions() {
        return ecOptions;
    }

    public void setEcOptions(long ecOptions) {
        this.ecOptions = ecOptions;
    }

    public long getEcTailLen() {
        return ecTailLen;
    }

    public void setEcTailLen(long ecTailLen) {
        this.ecTailLen = ecTailLen;
    }

    public long getThreadCnt() {
        return threadCnt;
    }

    public void setThreadCnt(long threadCnt) {
        this.threadCnt = threadCnt;
    }

    public boolean getVidPreviewEnableNative() {
        return vidPreviewEnableNative;
    }

    public void setVidPreviewEnableNative(boolean vidPreviewEnableNative) {
        this.vidPreviewEnableNative = vidPreviewEnableNative;
    }
}
