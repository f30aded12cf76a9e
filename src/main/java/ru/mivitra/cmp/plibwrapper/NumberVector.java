/*
 * Gives Java a native sequence of Number entries: capacity and size queries, reserve, clear, add,
 * get and set each call PlibWrapperJNI with this vector's pointer. Entries go in by native address
 * and come back as wrappers that do not own the entry. Native memory is released only by delete()
 * on an owning vector.
 */
package ru.mivitra.cmp.plibwrapper;

public class NumberVector {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected NumberVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NumberVector obj) {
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
        PlibWrapperJNI.delete_NumberVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public NumberVector() {
    this(PlibWrapperJNI.new_NumberVector__SWIG_0(), true);
  }

  public NumberVector(long n) {
    // This constructor forwards the count n to the native constructor.
    this(PlibWrapperJNI.new_NumberVector__SWIG_1(n), true);
  }

  public long size() {
    return PlibWrapperJNI.NumberVector_size(swigCPtr, this);
  }

  public long capacity() {
    return PlibWrapperJNI.NumberVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    PlibWrapperJNI.NumberVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return PlibWrapperJNI.NumberVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    PlibWrapperJNI.NumberVector_clear(swigCPtr, this);
  }

  public void add(Number x) {
    // A null x is sent as address 0.
    PlibWrapperJNI.NumberVector_add(swigCPtr, this, Number.getCPtr(x), x);
  }

  public Number get(int i) {
    // A new non-owning Number is created per call, so deleting it never frees the stored entry.
    return new Number(PlibWrapperJNI.NumberVector_get(swigCPtr, this, i), false);
  }

  public void set(int i, Number val) {
    PlibWrapperJNI.NumberVector_set(swigCPtr, this, i, Number.getCPtr(val), val);
  }

}
