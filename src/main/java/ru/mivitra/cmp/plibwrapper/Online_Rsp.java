/*
 * Wraps a native response that exposes only get_id() beyond what PL_Rsp provides. It is created
 * empty, copied from another Online_Rsp, or built from an Object wrapper, and each of these owns
 * its new native object.
 */
package ru.mivitra.cmp.plibwrapper;

public class Online_Rsp extends PL_Rsp {
  private transient long swigCPtr;

  protected Online_Rsp(long cPtr, boolean cMemoryOwn) {
    // The base receives the upcast address, while swigCPtr keeps this type's own address for
    // delete_Online_Rsp and get_id.
    super(PlibWrapperJNI.Online_Rsp_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Online_Rsp obj) {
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
        PlibWrapperJNI.delete_Online_Rsp(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public Online_Rsp() {
    this(PlibWrapperJNI.new_Online_Rsp__SWIG_0(), true);
  }

  public Online_Rsp(Online_Rsp o) {
    this(PlibWrapperJNI.new_Online_Rsp__SWIG_1(Online_Rsp.getCPtr(o), o), true);
  }

  public Online_Rsp(Object o) {
    this(PlibWrapperJNI.new_Online_Rsp__SWIG_2(Object.getCPtr(o), o), true);
  }

  public int get_id() {
    return PlibWrapperJNI.Online_Rsp_get_id(swigCPtr, this);
  }

}
