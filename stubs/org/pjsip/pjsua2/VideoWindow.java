/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

/**
 * A handle to a video window (a call's incoming video or a preview). The windows themselves, with
 * their size and the Surface they are shown on, live in a table until their call or preview ends.
 */
public class VideoWindow {
    private static final Map<Integer, long[]> SIZES = new HashMap<>();
    private static final Map<Integer, Surface> SURFACES = new HashMap<>();
    private static int nextId = 0;

    private final int id;

    public VideoWindow(int winId) {
        this.id = winId;
    }

    static synchronized int open(long width, long height) {
        int id = nextId++;
        SIZES.put(id, new long[] {width, height});
        return id;
    }

    static synchronized void close(int winId) {
        SIZES.remove(winId);
        SURFACES.remove(winId);
    }

    static synchronized void closeAll() {
        SIZES.clear();
        SURFACES.clear();
    }

    public VideoWindowInfo getInfo() {
        synchronized (VideoWindow.class) {
            long[] size = SIZES.get(id);
            if (size == null) throw Pjsua.error("VideoWindow.getInfo", "Invalid value or argument (PJ_EINVAL)");
            VideoWindowInfo info = new VideoWindowInfo();
            info.size.w = size[0];
            info.size.h = size[1];
            return info;
        }
    }

    public void setWindow(VideoWindowHandle handle) {
        synchronized (VideoWindow.class) {
            if (!SIZES.containsKey(id)) throw Pjsua.error("VideoWindow.setWindow", "Invalid value or argument (PJ_EINVAL)");
            SURFACES.put(id, handle == null ? null : handle.getHandle().window());
        }
    }

    public void delete() {
    }

    @Override
    public String toString() {
        return "VideoWindow(" + id + ")";
    }
}
