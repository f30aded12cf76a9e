/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;
import java.util.HashMap;
import java.util.Map;

/**
 * Video devices as pjsip lists them on Android: 1 the front camera, 2 the back camera, -1 the
 * default capture device.
 */
public class VidDevManager {
    static final int FRONT_CAMERA = 1;
    static final int BACK_CAMERA = 2;

    private final Map<Integer, pjmedia_orient> orientations = new HashMap<>();

    VidDevManager() {
    }

    static boolean isCaptureDevice(int devId) {
        return devId == -1 || devId == FRONT_CAMERA || devId == BACK_CAMERA;
    }

    public int lookupDev(String driverName, String devName) {
        if ("Android".equals(driverName) && "Front camera".equals(devName)) return FRONT_CAMERA;
        if ("Android".equals(driverName) && "Back camera".equals(devName)) return BACK_CAMERA;
        throw Pjsua.error("VidDevManager.lookupDev", "Video device not found (PJMEDIA_EVID_INVDEV)");
    }

    public synchronized void setCaptureOrient(int devId, pjmedia_orient orient, boolean keep) {
        if (!isCaptureDevice(devId)) {
            throw Pjsua.error("VidDevManager.setCaptureOrient", "Video device not found (PJMEDIA_EVID_INVDEV)");
        }
        orientations.put(devId, orient);
    }
}
