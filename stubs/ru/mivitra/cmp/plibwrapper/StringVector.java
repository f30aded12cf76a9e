// Stand-in for the native plib client, written from the project's callers: std::vector<std::string>.
package ru.mivitra.cmp.plibwrapper;

public class StringVector {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected StringVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The finalizer does nothing in this stub, unlike SWIG-generated proxies, whose finalize calls
   * delete(); here only an explicit delete() releases the handle.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        H.delete(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringVector() { this(H.create("StringVector"), true); }
  public StringVector(long n) { this(H.newVector("StringVector", n), true); }
  public long size() { return H.vsize(swigCPtr); }
  public long capacity() { return H.vcapacity(swigCPtr); }
  public void reserve(long n) { H.vreserve(swigCPtr, n); }
  public boolean isEmpty() { return H.vsize(swigCPtr) == 0; }
  public void clear() { H.vclear(swigCPtr); }
  public void add(String x) { H.vaddStr(swigCPtr, x); }
  public String get(int i) { return H.vgetStr(swigCPtr, i); }
  public void set(int i, String val) { H.vsetStr(swigCPtr, i, val); }
}
