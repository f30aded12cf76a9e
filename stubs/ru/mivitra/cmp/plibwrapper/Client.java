// Stand-in for the native plib client, written from the project's callers. The real client speaks
// to the backend through the WebSocket callbacks; this one hands every request to the in-process
// PlibBackend and queues the answers and indications for Receive(). No network is used: the
// transport callbacks only get log lines (SendLog).
package ru.mivitra.cmp.plibwrapper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class Client {

  /** Director interface the transport side implements (PlibSenderProxy). */
  public static class Callback {
    public boolean SockCommand(long cmd) { return false; }
    public boolean SendBinary(byte[] bytes) { return false; }
    public boolean SendString(String str) { return false; }
    public boolean SendLog(String str) { return false; }
  }

  public enum SockCommand {
    connect, disconnect;

    public final int swigValue() { return ordinal(); }

    public static SockCommand swigToEnum(int swigValue) {
      SockCommand[] v = values();
      if (swigValue >= 0 && swigValue < v.length) return v[swigValue];
      throw new IllegalArgumentException("No enum " + SockCommand.class + " with value " + swigValue);
    }
  }

  /** A request: the caller's request id and the function to run. */
  public static class Request {
    private final long id;
    private final Function function;

    public Request(long id, Function function) {
      this.id = id;
      this.function = function;
    }

    public long getId() { return id; }
    public Function getFunction() { return function; }
  }

  /** One received event: event is false when nothing arrived in time. */
  public static class Indicator {
    private boolean event;
    private long id;
    private ObjectPtr object;

    public Indicator() {}

    public boolean getEvent() { return event; }
    public void setEvent(boolean value) { event = value; }
    public long getId() { return id; }
    public void setId(long value) { id = value; }
    public ObjectPtr getObject() { return object; }
    public void setObject(ObjectPtr value) { object = value; }
  }

  private final LinkedBlockingQueue<Indicator> queue = new LinkedBlockingQueue<>();
  private final PlibBackend backend;
  private volatile Callback callbacks;
  private volatile boolean connected;
  // session state of this client, kept by PlibBackend
  volatile String number = "";
  volatile String devId = "";
  volatile String uid = "";
  volatile boolean online;

  public Client() {
    this(PlibBackend.get());
  }

  Client(PlibBackend backend) {
    this.backend = backend;
  }

  public void SetCallbacks(Callback cb) {
    callbacks = cb;
    log("callbacks set");
  }

  public void Send(Request request) {
    if (request == null || request.getFunction() == null) return;
    long p = Object.getCPtr(request.getFunction());
    H.Rec copy = H.rec(p).copy();
    log("Send " + copy.type + " rid=" + request.getId());
    backend.handle(this, request.getId(), copy);
  }

  /** Waits up to timeout milliseconds for the next event. */
  public Indicator Receive(long timeout) {
    Indicator ind = null;
    try {
      ind = queue.poll(Math.max(0, timeout), TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    if (ind == null) {
      ind = new Indicator();
      ind.setEvent(false);
    }
    return ind;
  }

  public void OnConnect(String info, int code, long arg) {
    connected = true;
    deliver(0, status(1));
  }

  public void OnDisconnect(String info, int code, long arg) {
    connected = false;
    backend.clientGone(this);
    deliver(0, status(0));
  }

  /** The in-process backend has no wire format: incoming transport data is not accepted. */
  public boolean StrStream(String data) {
    log("StrStream ignored: the stand-in backend runs in-process");
    return false;
  }

  public boolean BinStream(byte[] data) {
    log("BinStream ignored: the stand-in backend runs in-process");
    return false;
  }

  public boolean isConnected() { return connected; }

  private static H.Rec status(int s) {
    return new H.Rec("ConnectStatus").put("status", (short) s);
  }

  /** Queues a response or indication (the record becomes owned by the receiver). */
  void deliver(long requestId, H.Rec obj) {
    Indicator ind = new Indicator();
    ind.setEvent(true);
    ind.setId(requestId);
    ind.setObject(new ObjectPtr(new Object(H.handle(obj), false)));
    // Answers come back after a short "network" delay, as from the real backend: a caller that
    // sends and then starts listening for the answer never misses it.
    NETWORK.schedule(() -> queue.add(ind), LATENCY_MS, TimeUnit.MILLISECONDS);
  }

  private static final long LATENCY_MS = 250;
  private static final java.util.concurrent.ScheduledExecutorService NETWORK =
      java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "plib-standin-network");
        t.setDaemon(true);
        return t;
      });

  void log(String s) {
    Callback cb = callbacks;
    if (cb != null) {
      try {
        cb.SendLog("plib-standin[" + number + "]: " + s);
      } catch (RuntimeException ignored) {
        // logging must never break the client
      }
    }
  }
}
