/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;
/** The local camera preview of one capture device; start() opens its window. */
public class VideoPreview {
    private final int devId;
    private int windowId = Pjsua.INVALID_ID;

    public VideoPreview(int devId) {
        this.devId = devId;
    }

    public synchronized void start(VideoPreviewOpParam param) {
        if (Endpoint.state() == pjsua_state.PJSUA_STATE_NULL) {
            throw Pjsua.error("VideoPreview.start", "Invalid operation (PJ_EINVALIDOP)");
        }
        if (!VidDevManager.isCaptureDevice(devId)) {
            throw Pjsua.error("VideoPreview.start", "Video device not found (PJMEDIA_EVID_INVDEV)");
        }
        if (windowId == Pjsua.INVALID_ID) windowId = VideoWindow.open(480, 640);
        if (param != null) new VideoWindow(windowId).setWindow(param.getWindow());
    }

    public synchronized VideoWindow getVideoWindow() {
        if (windowId == Pjsua.INVALID_ID) {
            throw Pjsua.error("VideoPreview.getVideoWindow", "Invalid operation (PJ_EINVALIDOP)");
        }
        return new VideoWindow(windowId);
    }

    public synchronized void stop() {
        if (windowId != Pjsua.INVALID_ID) VideoWindow.close(windowId);
        windowId = Pjsua.INVALID_ID;
    }

    public void delete() {
        stop();
    }
}
