/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

/** One tone of a ToneGenerator: frequencies and on/off durations. */
public class ToneDesc {
    private short freq1 = 0;
    private short freq2 = 0;
    private short on_msec = 0;
    private short off_msec = 0;

    public short getFreq1() {
        return freq1;
    }

    public void setFreq1(short freq1) {
        this.freq1 = freq1;
    }

    public short getFreq2() {
        return freq2;
    }

    public void setFreq2(short freq2) {
        this.freq2 = freq2;
    }

    public short getOn_msec() {
        return on_msec;
    }

    public void setOn_msec(short on_msec) {
        this.on_msec = on_msec;
    }

    public short getOff_msec() {
        return off_msec;
    }

    public void setOff_msec(short off_msec) {
        this.off_msec = off_msec;
    }

    public void delete() {
    }
}
