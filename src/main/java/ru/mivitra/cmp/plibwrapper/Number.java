/*
 * Wraps a native entry that holds a num string plus del and admin flags, each read and written
 * through PlibWrapperJNI on the stored pointer. NumberVector.get hands out Number wrappers made
 * with ownership false. The public constructor makes one that owns its native object and frees it
 * through delete().
 */
package ru.mivitra.cmp.plibwrapper;

/**
 * Within this package the name Number resolves to this class rather than java.lang.Number.
 */
public class Number {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected Number(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Number obj) {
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
        PlibWrapperJNI.delete_Number(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setNum(String value) {
    PlibWrapperJNI.Number_num_set(swigCPtr, this, value);
  }

  public String getNum() {
    return PlibWrapperJNI.Number_num_get(swigCPtr, this);
  }

  public void setDel(boolean value) {
    PlibWrapperJNI.Number_del_set(swigCPtr, this, value);
  }

  public boolean getDel() {
    return PlibWrapperJNI.Number_del_get(swigCPtr, this);
  }

  public void setAdmin(boolean value) {
    PlibWrapperJNI.Number_admin_set(swigCPtr, this, value);
  }

  public boolean getAdmin() {
    return PlibWrapperJNI.Number_admin_get(swigCPtr, this);
  }

  public Number() {
    this(PlibWrapperJNI.new_Number(), true);
  }

}
