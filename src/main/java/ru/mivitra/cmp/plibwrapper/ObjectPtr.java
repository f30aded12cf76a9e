/*
 * Wraps a native holder of an Object. It can be built from an Object or copied from another
 * ObjectPtr, exposes the held Object through __deref__, get and release, and can reset or swap
 * what it holds. Unlike the other wrappers here, its finalize() calls delete(), so an owning
 * ObjectPtr also frees its native memory when garbage-collected.
 */
package ru.mivitra.cmp.plibwrapper;

public class ObjectPtr {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected ObjectPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ObjectPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    // This runs on the finalizer thread. Because delete() is synchronized and zeroes the pointer,
    // an earlier explicit delete() followed by this call still frees only once.
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        PlibWrapperJNI.delete_ObjectPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ObjectPtr(Object ptr) {
    this(PlibWrapperJNI.new_ObjectPtr__SWIG_0(Object.getCPtr(ptr), ptr), true);
  }

  public ObjectPtr(ObjectPtr other) {
    this(PlibWrapperJNI.new_ObjectPtr__SWIG_1(ObjectPtr.getCPtr(other), other), true);
  }

  public Object __deref__() {
    long cPtr = PlibWrapperJNI.ObjectPtr___deref__(swigCPtr, this);
    // Yields null for a zero address; otherwise it returns a non-owning Object wrapper, which
    // frees nothing when deleted.
    return (cPtr == 0) ? null : new Object(cPtr, false);
  }

  public Object release() {
    long cPtr = PlibWrapperJNI.ObjectPtr_release(swigCPtr, this);
    // Like get(), this wraps the result without ownership.
    return (cPtr == 0) ? null : new Object(cPtr, false);
  }

  public void reset(Object ptr) {
    // A null ptr is passed as address 0.
    PlibWrapperJNI.ObjectPtr_reset__SWIG_0(swigCPtr, this, Object.getCPtr(ptr), ptr);
  }

  public void reset() {
    PlibWrapperJNI.ObjectPtr_reset__SWIG_1(swigCPtr, this);
  }

  public void swap(ObjectPtr other) {
    // Both holders are passed by native address, and a null other becomes 0.
    PlibWrapperJNI.ObjectPtr_swap(swigCPtr, this, ObjectPtr.getCPtr(other), other);
  }

  public Object get() {
    long cPtr = PlibWrapperJNI.ObjectPtr_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Object(cPtr, false);
  }

  public int get_id() {
    return PlibWrapperJNI.ObjectPtr_get_id(swigCPtr, this);
  }

}
