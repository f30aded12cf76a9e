// Stand-in for the native plib client, written from the project's callers: the "native heap".
// Every C++ object of the real library is a Rec here (a type name, the get_id value and a field
// map, or an element list for the *Vector types), addressed by the long handle that the SWIG
// wrappers keep in swigCPtr. Struct fields are embedded Recs (a getter hands out a non-owning
// handle to them); setters and vector add/set copy, as C++ value members do.
package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class H {
  private H() {}

  /** One native object. */
  static final class Rec {
    final String type;
    final int id;
    final HashMap<String, java.lang.Object> f = new HashMap<>();
    ArrayList<java.lang.Object> list; // elements of a vector: Rec or String
    long handle;      // 0 until a handle is handed out
    long pointee;     // for ObjectPtr: handle of the owned Object, 0 when empty

    Rec(String type) {
      this.type = type;
      this.id = idOf(type);
      if (type.endsWith("Vector")) list = new ArrayList<>();
    }

    synchronized Rec copy() {
      Rec r = new Rec(type);
      for (Map.Entry<String, java.lang.Object> e : f.entrySet()) r.f.put(e.getKey(), copyVal(e.getValue()));
      if (list != null) for (java.lang.Object o : list) r.list.add(copyVal(o));
      return r;
    }

    // plain accessors used by the backend
    java.lang.Object get(String k) { synchronized (this) { return f.get(k); } }
    Rec put(String k, java.lang.Object v) { synchronized (this) { f.put(k, v); } return this; }
    String s(String k) { java.lang.Object v = get(k); return v == null ? "" : (String) v; }
    BigInteger b(String k) { java.lang.Object v = get(k); return v == null ? BigInteger.ZERO : v instanceof BigInteger ? (BigInteger) v : BigInteger.valueOf(((java.lang.Number) v).longValue()); }
    long l(String k) { java.lang.Object v = get(k); return v == null ? 0L : ((java.lang.Number) v).longValue(); }
    boolean z(String k) { java.lang.Object v = get(k); return v != null && (Boolean) v; }
    Rec sub(String k, String type) {
      synchronized (this) {
        java.lang.Object v = f.get(k);
        if (v == null) { v = new Rec(type); f.put(k, v); }
        return (Rec) v;
      }
    }
    int size() { synchronized (this) { return list.size(); } }
    java.lang.Object at(int i) { synchronized (this) { return list.get(i); } }
    void add(java.lang.Object o) { synchronized (this) { list.add(o); } }
  }

  private static java.lang.Object copyVal(java.lang.Object v) {
    if (v instanceof Rec) return ((Rec) v).copy();
    if (v instanceof byte[]) return ((byte[]) v).clone();
    return v;
  }

  static int idOf(String type) {
    for (TorronorAPI_Ind i : TorronorAPI_Ind.values()) if (i.name().equals(type)) return i.swigValue();
    for (TorronorAPI_Req r : TorronorAPI_Req.values()) if (r.name().equals(type)) return r.swigValue();
    return TorronorAPI_Ind.Max.swigValue();
  }

  // ---- handle table ----
  private static final AtomicLong NEXT = new AtomicLong(0x1000);
  private static final ConcurrentHashMap<Long, Rec> HEAP = new ConcurrentHashMap<>();

  static long handle(Rec r) {
    if (r == null) return 0;
    synchronized (r) {
      if (r.handle == 0) {
        r.handle = NEXT.getAndAdd(16);
        HEAP.put(r.handle, r);
      }
      return r.handle;
    }
  }

  static Rec rec(long h) {
    if (h == 0) throw new NullPointerException("plib: null native pointer");
    Rec r = HEAP.get(h);
    if (r == null) throw new IllegalStateException("plib: use of a freed native object 0x" + Long.toHexString(h));
    return r;
  }

  static Rec recOrNull(long h) { return h == 0 ? null : HEAP.get(h); }

  static long create(String type) { return handle(new Rec(type)); }

  static long copyAs(long h, String type) {
    Rec src = rec(h);
    Rec r = src.copy();
    if (!r.type.equals(type) && !isBase(type)) {
      // the C++ constructor from a base reference copies the same object; keep its real type
    }
    return handle(r);
  }

  private static boolean isBase(String t) { return t.equals("Object") || t.equals("Function") || t.equals("PL_Rsp"); }

  /** Frees a record and every embedded record that was handed out. */
  static void delete(long h) {
    Rec r = HEAP.remove(h);
    if (r != null) release(r);
  }

  private static void release(Rec r) {
    synchronized (r) {
      for (java.lang.Object v : r.f.values()) if (v instanceof Rec) unregister((Rec) v);
      if (r.list != null) for (java.lang.Object v : r.list) if (v instanceof Rec) unregister((Rec) v);
      if (r.pointee != 0) { delete(r.pointee); r.pointee = 0; }
    }
  }

  private static void unregister(Rec r) {
    if (r.handle != 0) HEAP.remove(r.handle);
    release(r);
  }

  static int id(long h) { return rec(h).id; }

  // ---- fields ----
  static void set(long h, String k, java.lang.Object v) { rec(h).put(k, v); }
  static String str(long h, String k) { return rec(h).s(k); }
  static BigInteger big(long h, String k) { return rec(h).b(k); }
  static short s16(long h, String k) { return (short) rec(h).l(k); }
  static int i32(long h, String k) { return (int) rec(h).l(k); }
  static long i64(long h, String k) { return rec(h).l(k); }
  static boolean bool(long h, String k) { return rec(h).z(k); }
  static byte[] bytes(long h, String k) {
    java.lang.Object v = rec(h).get(k);
    return v == null ? new byte[0] : (byte[]) v;
  }
  static long struct(long h, String k, String type) { return handle(rec(h).sub(k, type)); }
  static void setStruct(long h, String k, long v) {
    Rec p = rec(h);
    Rec old;
    synchronized (p) { old = (Rec) p.f.get(k); }
    Rec nv = v == 0 ? null : rec(v).copy();
    // keep the embedded object (and handles already given out) alive, replace its content
    if (old != null && nv != null) {
      synchronized (old) {
        old.f.clear(); old.f.putAll(nv.f);
        if (old.list != null) { old.list.clear(); old.list.addAll(nv.list); }
      }
    } else p.put(k, nv);
  }

  // ---- vectors ----
  static long newVector(String type, long n) {
    Rec v = new Rec(type);
    String elem = type.substring(0, type.length() - "Vector".length());
    for (long i = 0; i < n; i++) v.list.add(elem.equals("String") ? "" : new Rec(elem));
    return handle(v);
  }
  static long vsize(long h) { return rec(h).size(); }
  static long vcapacity(long h) { return rec(h).size(); }
  static void vreserve(long h, long n) { rec(h).list.ensureCapacity((int) n); }
  static void vclear(long h) { Rec v = rec(h); synchronized (v) { for (java.lang.Object o : v.list) if (o instanceof Rec) unregister((Rec) o); v.list.clear(); } }
  static void vadd(long h, long elem) { rec(h).add(rec(elem).copy()); }
  static void vaddStr(long h, String s) { rec(h).add(s == null ? "" : s); }
  static long vget(long h, int i) {
    Rec v = rec(h);
    synchronized (v) {
      if (i < 0 || i >= v.list.size()) throw new IndexOutOfBoundsException("vector index out of range");
      return handle((Rec) v.list.get(i));
    }
  }
  static String vgetStr(long h, int i) {
    Rec v = rec(h);
    synchronized (v) {
      if (i < 0 || i >= v.list.size()) throw new IndexOutOfBoundsException("vector index out of range");
      return (String) v.list.get(i);
    }
  }
  static void vset(long h, int i, long elem) {
    Rec v = rec(h);
    Rec e = rec(elem).copy();
    synchronized (v) {
      if (i < 0 || i >= v.list.size()) throw new IndexOutOfBoundsException("vector index out of range");
      java.lang.Object old = v.list.set(i, e);
      if (old instanceof Rec) unregister((Rec) old);
    }
  }
  static void vsetStr(long h, int i, String s) {
    Rec v = rec(h);
    synchronized (v) {
      if (i < 0 || i >= v.list.size()) throw new IndexOutOfBoundsException("vector index out of range");
      v.list.set(i, s == null ? "" : s);
    }
  }

  // ---- ObjectPtr (owning pointer to an Object) ----
  static long newPtr(long obj) {
    Rec p = new Rec("ObjectPtr");
    p.pointee = obj;
    return handle(p);
  }
  static long ptrGet(long h) { return rec(h).pointee; }
  static long ptrRelease(long h) { Rec p = rec(h); synchronized (p) { long o = p.pointee; p.pointee = 0; return o; } }
  static void ptrReset(long h, long obj) {
    Rec p = rec(h);
    long old;
    synchronized (p) { old = p.pointee; p.pointee = obj; }
    if (old != 0 && old != obj) delete(old);
  }
  static void ptrSwap(long a, long b) {
    Rec pa = rec(a), pb = rec(b);
    synchronized (H.class) { long t = pa.pointee; pa.pointee = pb.pointee; pb.pointee = t; }
  }
  static void deletePtr(long h) { delete(h); }

  /** Number of live records; for tests of the stand-in. */
  static int live() { return HEAP.size(); }
}
