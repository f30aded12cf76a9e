/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

public class VidCodecParam {
    private CodecFmtpVector decFmtp = new CodecFmtpVector();
    private MediaFormatVideo encFmt = new MediaFormatVideo();

    public CodecFmtpVector getDecFmtp() {
        return decFmtp;
    }

    public void setDecFmtp(CodecFmtpVector decFmtp) {
        this.decFmtp = decFmtp;
    }

    public MediaFormatVideo getEncFmt() {
        return encFmt;
    }

    public void setEncFmt(MediaFormatVideo encFmt) {
        this.encFmt = encFmt;
    }

    VidCodecParam copy() {
        VidCodecParam c = new VidCodecParam();
        for (CodecFmtp f : decFmtp) c.decFmtp.add(new CodecFmtp(f.getName(), f.getVal()));
        c.encFmt = encFmt.copy();
        return c;
    }
}
