/*
 * Gives Java a native sequence of Msg elements, with sizing, reserving, clearing, appending,
 * indexed reading and indexed replacement each forwarded to one PlibWrapperJNI call. Elements go
 * in by their native address and come out of get() as wrappers made with ownership false. Only
 * delete() on an owning vector frees native memory.
 */
package ru.mivitra.cmp.plibwrapper;

public class MsgVector {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected MsgVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MsgVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  // Native memory is released only through an explicit delete().
  @SuppressWarnings("deprecation")
  protected void finalize() {
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        PlibWrapperJNI.delete_MsgVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MsgVector() {
    this(PlibWrapperJNI.new_MsgVector__SWIG_0(), true);
  }

  public MsgVector(long n) {
    this(PlibWrapperJNI.new_MsgVector__SWIG_1(n), true);
  }

  public long size() {
    return PlibWrapperJNI.MsgVector_size(swigCPtr, this);
  }

  public long capacity() {
    return PlibWrapperJNI.MsgVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    PlibWrapperJNI.MsgVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return PlibWrapperJNI.MsgVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    PlibWrapperJNI.MsgVector_clear(swigCPtr, this);
  }

  public void add(Msg x) {
    // getCPtr maps a null x to address 0 before the native add.
    PlibWrapperJNI.MsgVector_add(swigCPtr, this, Msg.getCPtr(x), x);
  }

  public Msg get(int i) {
    // The Msg wrapper is built with ownership false and is created anew on every call, even for
    // the same index.
    return new Msg(PlibWrapperJNI.MsgVector_get(swigCPtr, this, i), false);
  }

  public void set(int i, Msg val) {
    PlibWrapperJNI.MsgVector_set(swigCPtr, this, i, Msg.getCPtr(val), val);
  }

}
