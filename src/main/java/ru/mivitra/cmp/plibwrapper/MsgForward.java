/*
 * Wraps a native forward record that holds a MsgAddress link and an snum string, with each
 * accessor being a single PlibWrapperJNI call on the stored pointer.
 */
package ru.mivitra.cmp.plibwrapper;

public class MsgForward {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected MsgForward(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MsgForward obj) {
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
        PlibWrapperJNI.delete_MsgForward(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setLink(MsgAddress value) {
    // Both the raw address and the wrapper are passed. A null value becomes address 0 through
    // getCPtr.
    PlibWrapperJNI.MsgForward_link_set(swigCPtr, this, MsgAddress.getCPtr(value), value);
  }

  public MsgAddress getLink() {
    long cPtr = PlibWrapperJNI.MsgForward_link_get(swigCPtr, this);
    // A zero address yields null. Otherwise the MsgAddress is built with ownership false, so
    // deleting the returned wrapper frees nothing.
    return (cPtr == 0) ? null : new MsgAddress(cPtr, false);
  }

  public void setSnum(String value) {
    PlibWrapperJNI.MsgForward_snum_set(swigCPtr, this, value);
  }

  public String getSnum() {
    return PlibWrapperJNI.MsgForward_snum_get(swigCPtr, this);
  }

  public MsgForward() {
    this(PlibWrapperJNI.new_MsgForward(), true);
  }

}
