/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

public class RtcpStreamStat {
    long pkt = 0;
    long loss = 0;
    MathStat jitterUsec = new MathStat();

    public long getPkt() {
        return pkt;
    }

    public long getLoss() {
        return loss;
    }

    public MathStat getJitterUsec() {
        return jitterUsec;
    }
}
