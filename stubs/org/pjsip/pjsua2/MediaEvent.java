/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

public class MediaEvent {
    pjmedia_event_type type;
    MediaEventData data = new MediaEventData();

    public pjmedia_event_type getType() {
        return type;
    }

    public MediaEventData getData() {
        return data;
    }
}
