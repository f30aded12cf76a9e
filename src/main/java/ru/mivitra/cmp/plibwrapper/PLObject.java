/*
 * Wraps a native object through which only get_id() is reachable. There is no public constructor,
 * so instances come from code that already holds a native address and states whether it owns it.
 */
package ru.mivitra.cmp.plibwrapper;

public class PLObject {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected PLObject(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null obj yields address 0.
   */
  protected static long getCPtr(PLObject obj) {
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
        PlibWrapperJNI.delete_PLObject(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int get_id() {
    return PlibWrapperJNI.PLObject_get_id(swigCPtr, this);
  }

}
