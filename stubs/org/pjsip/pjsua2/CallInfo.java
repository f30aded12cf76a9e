/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

/** A snapshot of a call, from Call.getInfo. */
public class CallInfo {
    pjsip_inv_state state;
    String stateText;
    pjsip_status_code lastStatusCode;
    String lastReason;
    String callIdString;
    long remVideoCount;
    CallMediaInfoVector media = new CallMediaInfoVector();
    TimeVal connectDuration;
    TimeVal totalDuration;

    public pjsip_inv_state getState() {
        return state;
    }

    public String getStateText() {
        return stateText;
    }

    public pjsip_status_code getLastStatusCode() {
        return lastStatusCode;
    }

    public String getLastReason() {
        return lastReason;
    }

    public String getCallIdString() {
        return callIdString;
    }

    public long getRemVideoCount() {
        return remVideoCount;
    }

    public CallMediaInfoVector getMedia() {
        return media;
    }

    public TimeVal getConnectDuration() {
        return connectDuration;
    }

    public TimeVal getTotalDuration() {
        return totalDuration;
    }
}
