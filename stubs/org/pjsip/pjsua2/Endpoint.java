/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The SIP library. Its state belongs to the process, as pjsua's does: every Endpoint object
 * drives the same library (create, init, add transports, start, destroy). Codec priorities and
 * parameters are kept in maps, with codec ids matched by prefix as pjsua matches them.
 */
public class Endpoint {
    private static pjsua_state state = pjsua_state.PJSUA_STATE_NULL;
    private static EpConfig config;
    private static int transports;
    private static final Set<Thread> THREADS = Collections.synchronizedSet(new HashSet<Thread>());
    private static final Map<String, Short> CODECS = new LinkedHashMap<>();
    private static final Map<String, Short> VIDEO_CODECS = new LinkedHashMap<>();
    private static final Map<String, VidCodecParam> VIDEO_CODEC_PARAMS = new LinkedHashMap<>();
    private static final AudDevManager AUD_DEV_MANAGER = new AudDevManager();
    private static final VidDevManager VID_DEV_MANAGER = new VidDevManager();

    static {
        for (String id : new String[] {"opus/48000/2", "G722/16000/1", "speex/16000/1", "speex/8000/1",
                "speex/32000/1", "iLBC/8000/1", "GSM/8000/1", "PCMU/8000/1", "PCMA/8000/1", "AMR/8000/1",
                "AMR-WB/16000/1"}) {
            CODECS.put(id, (short) 128);
        }
        for (String id : new String[] {"H264/97", "H264/99", "VP8/96", "VP9/95"}) {
            VIDEO_CODECS.put(id, (short) 128);
            VidCodecParam param = new VidCodecParam();
            if (id.startsWith("H264")) {
                param.getDecFmtp().add(new CodecFmtp("profile-level-id", "42e01e"));
                param.getDecFmtp().add(new CodecFmtp("packetization-mode", id.endsWith("97") ? "1" : "0"));
            }
            VIDEO_CODEC_PARAMS.put(id, param);
        }
    }

    public Endpoint() {
    }

    static pjsua_state state() {
        synchronized (Pjsua.LOCK) {
            return state;
        }
    }

    public void libCreate() {
        synchronized (Pjsua.LOCK) {
            if (state != pjsua_state.PJSUA_STATE_NULL) {
                throw Pjsua.error("Endpoint.libCreate", "Object already exists (PJ_EEXISTS)");
            }
            state = pjsua_state.PJSUA_STATE_CREATED;
            transports = 0;
            THREADS.add(Thread.currentThread());
        }
    }

    public void libInit(EpConfig prmEpConfig) {
        synchronized (Pjsua.LOCK) {
            if (state != pjsua_state.PJSUA_STATE_CREATED) {
                throw Pjsua.error("Endpoint.libInit", "Invalid operation (PJ_EINVALIDOP)");
            }
            config = prmEpConfig;
            state = pjsua_state.PJSUA_STATE_INIT;
        }
        log(4, "pjsua_core.c", "pjsua version " + libVersion().getFull() + " initialized");
    }

    /**
     * Unlike pjsua, which opens a socket and can fail on a busy port, this stub opens nothing and
     * returns the next number from a counter that libCreate resets.
     */
    public int transportCreate(pjsip_transport_type_e type, TransportConfig cfg) {
        int id;
        synchronized (Pjsua.LOCK) {
            if (state != pjsua_state.PJSUA_STATE_INIT && state != pjsua_state.PJSUA_STATE_RUNNING) {
                throw Pjsua.error("Endpoint.transportCreate", "Invalid operation (PJ_EINVALIDOP)");
            }
            id = transports++;
        }
        log(4, "pjsua_core.c", "SIP " + type + " transport " + id + " on port " + cfg.getPort());
        return id;
    }

    public void libStart() {
        synchronized (Pjsua.LOCK) {
            if (state != pjsua_state.PJSUA_STATE_INIT) {
                throw Pjsua.error("Endpoint.libStart", "Invalid operation (PJ_EINVALIDOP)");
            }
            state = pjsua_state.PJSUA_STATE_RUNNING;
        }
        log(4, "pjsua_core.c", "pjsua started");
        Account.startPendingRegistrations();
    }

    public void libDestroy() {
        libDestroy(0);
    }

    /** Ends every call and account without callbacks, then returns the library to NULL. */
    public void libDestroy(int prmFlags) {
        // The flags are only logged here, whereas pjsua uses them to change how shutdown runs,
        // such as skipping network work.
        log(4, "pjsua_core.c", "Shutting down, flags=" + prmFlags);
        synchronized (Pjsua.LOCK) {
            state = pjsua_state.PJSUA_STATE_CLOSING;
        }
        Call.destroyAll();
        Account.destroyAll();
        VideoWindow.closeAll();
        synchronized (Pjsua.LOCK) {
            state = pjsua_state.PJSUA_STATE_NULL;
            config = null;
            THREADS.clear();
        }
    }

    public pjsua_state libGetState() {
        return state();
    }

    public Version libVersion() {
        // Returns a fixed string rather than the version of a built library.
        return new Version("2.14.1-standin");
    }

    public boolean libIsThreadRegistered() {
        return THREADS.contains(Thread.currentThread());
    }

    public void libRegisterThread(String name) {
        // The name is ignored, whereas pjsua records it as the registered thread's description.
        THREADS.add(Thread.currentThread());
    }

    public void utilLogWrite(int prmLevel, String prmSender, String prmMsg) {
        log(prmLevel, prmSender, prmMsg);
    }

    public AudDevManager audDevManager() {
        return AUD_DEV_MANAGER;
    }

    public VidDevManager vidDevManager() {
        return VID_DEV_MANAGER;
    }

    public void codecSetPriority(String codecId, short priority) {
        setPriority(CODECS, "Endpoint.codecSetPriority", codecId, priority);
    }

    public void videoCodecSetPriority(String codecId, short priority) {
        setPriority(VIDEO_CODECS, "Endpoint.videoCodecSetPriority", codecId, priority);
    }

    public VidCodecParam getVideoCodecParam(String codecId) {
        synchronized (Pjsua.LOCK) {
            return VIDEO_CODEC_PARAMS.get(match(VIDEO_CODECS, "Endpoint.getVideoCodecParam", codecId)).copy();
        }
    }

    public void setVideoCodecParam(String codecId, VidCodecParam param) {
        synchronized (Pjsua.LOCK) {
            VIDEO_CODEC_PARAMS.put(match(VIDEO_CODECS, "Endpoint.setVideoCodecParam", codecId), param.copy());
        }
    }

    /** After a network change pjsua renews the registrations; calls keep going here. */
    public void handleIpChange(IpChangeParam param) {
        if (state() != pjsua_state.PJSUA_STATE_RUNNING) {
            throw Pjsua.error("Endpoint.handleIpChange", "Invalid operation (PJ_EINVALIDOP)");
        }
        log(3, "pjsua_core.c", "IP change detected, renewing registrations");
        Account.renewRegistrations();
    }

    /**
     * Empty here, whereas in the SWIG bindings delete frees the native object.
     */
    public void delete() {
    }

    /** The first codec whose id starts with codecId (ignoring case); none matching is an error. */
    private static String match(Map<String, Short> codecs, String function, String codecId) {
        String wanted = codecId.toLowerCase(Locale.ROOT);
        for (String id : codecs.keySet()) {
            if (id.toLowerCase(Locale.ROOT).startsWith(wanted)) return id;
        }
        throw Pjsua.error(function, "Unsupported codec (PJMEDIA_CODEC_EUNSUP)");
    }

    private static void setPriority(Map<String, Short> codecs, String function, String codecId, short priority) {
        synchronized (Pjsua.LOCK) {
            boolean found = false;
            String wanted = codecId.toLowerCase(Locale.ROOT);
            for (Map.Entry<String, Short> codec : codecs.entrySet()) {
                if (codec.getKey().toLowerCase(Locale.ROOT).startsWith(wanted)) {
                    codec.setValue(priority);
                    found = true;
                }
            }
            if (!found) throw Pjsua.error(function, "Not found (PJ_ENOTFOUND)");
        }
    }

    /** Hands a line to the LogWriter set in libInit, decorated as LogConfig.decor asks. */
    static void log(int level, String sender, String text) {
        LogConfig logConfig;
        synchronized (Pjsua.LOCK) {
            logConfig = config == null ? null : config.getLogConfig();
        }
        if (logConfig == null || logConfig.getWriter() == null || level > logConfig.getLevel()) return;
        long decor = logConfig.getDecor();
        // Only the thread-name, sender, CR and newline bits are honoured, whereas pjsua also
        // prints the time and other decor parts; LogConfig's console level is never used in this
        // stub.
        StringBuilder line = new StringBuilder();
        if ((decor & pj_log_decoration.PJ_LOG_HAS_THREAD_ID.swigValue()) != 0) {
            line.append(Thread.currentThread().getName()).append(' ');
        }
        if ((decor & pj_log_decoration.PJ_LOG_HAS_SENDER.swigValue()) != 0) line.append(sender).append("  ");
        line.append(text);
        if ((decor & pj_log_decoration.PJ_LOG_HAS_CR.swigValue()) != 0) line.append('\r');
        if ((decor & pj_log_decoration.PJ_LOG_HAS_NEWLINE.swigValue()) != 0) line.append('\n');
        logConfig.getWriter().write(new LogEntry(line.toString()));
    }
}
