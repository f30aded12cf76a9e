/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

public class MediaFormatVideo {
    private long width = 640;
    private long height = 480;
    private int fpsNum = 15;
    private int fpsDenum = 1;
    private long avgBps = 256000;
    private long maxBps = 256000;

    public long getWidth() {
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public int getFpsNum() {
        return fpsNum;
    }

    public void setFpsNum(int fpsNum) {
        this.fpsNum = fpsNum;
    }

    public int getFpsDenum() {
        return fpsDenum;
    }

    public void setFpsDenum(int fpsDenum) {
        this.fpsDenum = fpsDenum;
    }

    public long getAvgBps() {
        return avgBps;
    }

    public void setAvgBps(long avgBps) {
        this.avgBps = avgBps;
    }

    public long getMaxBps() {
        return maxBps;
    }

    public void setMaxBps(long maxBps) {
        this.maxBps = maxBps;
    }

    MediaFormatVideo copy() {
        MediaFormatVideo c = new MediaFormatVideo();
        c.width = width;
        c.height = height;
        c.fpsNum = fpsNum;
        c.fpsDenum = fpsDenum;
        c.avgBps = avgBps;
        c.maxBps = maxBps;
        return c;
    }
}
