/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

import android.view.Surface;

/** The native window a video window renders into; on Android, a Surface (null detaches). */
public class WindowHandle {
    private Surface window;

    public void setWindow(Surface surface) {
        this.window = surface;
    }

    Surface window() {
        return window;
    }
}
