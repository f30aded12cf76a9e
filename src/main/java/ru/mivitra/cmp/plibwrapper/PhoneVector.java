/*
 * Wraps a native growable list of Phone records behind a raw handle, and each of size, capacity,
 * reserve, clear, add, get and set forwards to PlibWrapperJNI with that handle. Elements cross the
 * boundary as Phone handles, and delete() frees the native list only when this wrapper owns it.
 */
package ru.mivitra.cmp.plibwrapper;

public class PhoneVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected PhoneVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PhoneVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        PlibWrapperJNI.delete_PhoneVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PhoneVector() {
    this(PlibWrapperJNI.new_PhoneVector__SWIG_0(), true);
  }

  public PhoneVector(long n) {
    this(PlibWrapperJNI.new_PhoneVector__SWIG_1(n), true);
  }

  public long size() {
    return PlibWrapperJNI.PhoneVector_size(swigCPtr, this);
  }

  public long capacity() {
    return PlibWrapperJNI.PhoneVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    PlibWrapperJNI.PhoneVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return PlibWrapperJNI.PhoneVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    PlibWrapperJNI.PhoneVector_clear(swigCPtr, this);
  }

  public void add(Phone x) {
    PlibWrapperJNI.PhoneVector_add(swigCPtr, this, Phone.getCPtr(x), x);
  }

  /**
   * The returned Phone is built with ownership false, so its delete() only zeroes its own handle
   * and never frees the element, which stays inside this list.
   */
  public Phone get(int i) {
    return new Phone(PlibWrapperJNI.PhoneVector_get(swigCPtr, this, i), false);
  }

  public void set(int i, Phone val) {
    PlibWrapperJNI.PhoneVector_set(swigCPtr, this, i, Phone.getCPtr(val), val);
  }

  protected void finalize() {
  }

}
