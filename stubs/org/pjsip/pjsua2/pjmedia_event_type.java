/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

/** Media event types (FOURCC values). */
public enum pjmedia_event_type {
    PJMEDIA_EVENT_NONE(0),
    PJMEDIA_EVENT_FMT_CHANGED('F' | 'M' << 8 | 'C' << 16 | 'H' << 24);

    private final int swigValue;

    pjmedia_event_type(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }

    public static pjmedia_event_type swigToEnum(int swigValue) {
        for (pjmedia_event_type value : values()) {
            if (value.swigValue == swigValue) return value;
        }
        throw new IllegalArgumentException("No enum " + pjmedia_event_type.class + " with value " + swigValue);
    }
}
