/*
 * Wraps a native record with two short values, state and status, each read and written by a
 * PlibWrapperJNI call on the stored pointer. The public constructor creates and owns a new native
 * object, which is freed only by delete().
 */
package ru.mivitra.cmp.plibwrapper;

public class MsgState {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * MsgStateVector.get calls this with cMemoryOwn false, so those element wrappers never free the
   * element.
   */
  protected MsgState(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MsgState obj) {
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
        PlibWrapperJNI.delete_MsgState(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setState(short value) {
    PlibWrapperJNI.MsgState_state_set(swigCPtr, this, value);
  }

  public short getState() {
    return PlibWrapperJNI.MsgState_state_get(swigCPtr, this);
  }

  public void setStatus(short value) {
    PlibWrapperJNI.MsgState_status_set(swigCPtr, this, value);
  }

  public short getStatus() {
    return PlibWrapperJNI.MsgState_status_get(swigCPtr, this);
  }

  public MsgState() {
    this(PlibWrapperJNI.new_MsgState(), true);
  }

}
