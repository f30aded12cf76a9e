/*
 * Wraps a native response that holds one short direction value. It can be created three ways: as
 * an empty native object, as a native copy of another GetRouteDirection_Rsp, or from an Object
 * wrapper. Each of these new objects owns its native memory. delete() frees this type's native
 * object and then hands on to the base class delete().
 */
package ru.mivitra.cmp.plibwrapper;

public class GetRouteDirection_Rsp extends PL_Rsp {
  private transient long swigCPtr;

  protected GetRouteDirection_Rsp(long cPtr, boolean cMemoryOwn) {
    super(PlibWrapperJNI.GetRouteDirection_Rsp_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GetRouteDirection_Rsp obj) {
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
        PlibWrapperJNI.delete_GetRouteDirection_Rsp(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setDirection(short value) {
    PlibWrapperJNI.GetRouteDirection_Rsp_direction_set(swigCPtr, this, value);
  }

  public short getDirection() {
    return PlibWrapperJNI.GetRouteDirection_Rsp_direction_get(swigCPtr, this);
  }

  public GetRouteDirection_Rsp() {
    this(PlibWrapperJNI.new_GetRouteDirection_Rsp__SWIG_0(), true);
  }

  public GetRouteDirection_Rsp(GetRouteDirection_Rsp o) {
    // getCPtr turns a null argument into 0, so the native copy constructor then receives a zero
    // address.
    this(PlibWrapperJNI.new_GetRouteDirection_Rsp__SWIG_1(GetRouteDirection_Rsp.getCPtr(o), o), true);
  }

  public GetRouteDirection_Rsp(Object o) {
    // Object resolves to this package's wrapper class, not java.lang.Object, since it supplies
    // getCPtr.
    this(PlibWrapperJNI.new_GetRouteDirection_Rsp__SWIG_2(Object.getCPtr(o), o), true);
  }

  public int get_id() {
    return PlibWrapperJNI.GetRouteDirection_Rsp_get_id(swigCPtr, this);
  }

}
