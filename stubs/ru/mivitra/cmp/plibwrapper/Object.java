// Stand-in for the native plib client, written from the project's callers: the base of every
// message object (plib's own Object, not java.lang.Object). get_id() is its TorronorAPI_Req or
// TorronorAPI_Ind value.
package ru.mivitra.cmp.plibwrapper;

public class Object {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected Object(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Object obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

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

  long ptr() {
    return swigCPtr;
  }

  public Object() {
    this(H.create("Object"), true);
  }

  public int get_id() {
    return H.id(swigCPtr);
  }
}
