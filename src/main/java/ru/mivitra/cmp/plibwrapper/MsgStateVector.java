/*
 * Gives Java a growable native sequence of MsgState elements. size, capacity, reserve, isEmpty and
 * clear act on the native container, add and set pass an element's native address, and get wraps
 * an element without taking ownership. Element wrappers returned by get() cannot free anything,
 * while delete() on an owning vector frees the container.
 */
package ru.mivitra.cmp.plibwrapper;

public class MsgStateVector {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected MsgStateVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MsgStateVector obj) {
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
        PlibWrapperJNI.delete_MsgStateVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MsgStateVector() {
    this(PlibWrapperJNI.new_MsgStateVector__SWIG_0(), true);
  }

  public MsgStateVector(long n) {
    this(PlibWrapperJNI.new_MsgStateVector__SWIG_1(n), true);
  }

  public long size() {
    return PlibWrapperJNI.MsgStateVector_size(swigCPtr, this);
  }

  public long capacity() {
    return PlibWrapperJNI.MsgStateVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    PlibWrapperJNI.MsgStateVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return PlibWrapperJNI.MsgStateVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    PlibWrapperJNI.MsgStateVector_clear(swigCPtr, this);
  }

  public void add(MsgState x) {
    // The element is passed by its native address, and a null x becomes address 0.
    PlibWrapperJNI.MsgStateVector_add(swigCPtr, this, MsgState.getCPtr(x), x);
  }

  public MsgState get(int i) {
    // The index is an int here, while size() returns a long. Each call makes a fresh non-owning
    // MsgState, so two calls with the same i give separate Java objects.
    return new MsgState(PlibWrapperJNI.MsgStateVector_get(swigCPtr, this, i), false);
  }

  public void set(int i, MsgState val) {
    PlibWrapperJNI.MsgStateVector_set(swigCPtr, this, i, MsgState.getCPtr(val), val);
  }

}
