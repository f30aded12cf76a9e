/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

public class VideoPreviewOpParam {
    private VideoWindowHandle window = new VideoWindowHandle();

    public VideoWindowHandle getWindow() {
        return window;
    }

    public void setWindow(VideoWindowHandle window) {
        this.window = window;
    }
}
