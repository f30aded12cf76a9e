/*
 * Wraps one native phone record, a number and a type string, behind a raw handle and forwards
 * every get and set through PlibWrapperJNI. The ownership flag fixed at construction decides
 * whether delete() frees the native record, and finalize() is empty, so an owned record is
 * released only by an explicit delete().
 */
package ru.mivitra.cmp.plibwrapper;

public class Phone {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Phone(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Phone obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        PlibWrapperJNI.delete_Phone(swigCPtr);
      }
      // Zeroing the handle makes any later delete() a no-op, so the native record is freed at most
      // once.
      swigCPtr = 0;
    }
  }

  /**
   * phone number
   */
  public void setNum(String value) {
    PlibWrapperJNI.Phone_num_set(swigCPtr, this, value);
  }

  public String getNum() {
    return PlibWrapperJNI.Phone_num_get(swigCPtr, this);
  }

  /**
   * phone type description
   */
  public void setType(String value) {
    PlibWrapperJNI.Phone_type_set(swigCPtr, this, value);
  }

  public String getType() {
    return PlibWrapperJNI.Phone_type_get(swigCPtr, this);
  }

  public Phone() {
    this(PlibWrapperJNI.new_Phone(), true);
  }

  protected void finalize() {
  }

}
