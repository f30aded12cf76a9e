/*
 * Wraps one native report entry, a phone number with done and view date-time strings, behind a raw
 * handle, and each get and set is a PlibWrapperJNI call on that handle. Whether delete() frees the
 * entry depends on the ownership flag given at construction: the public constructor allocates and
 * owns it, while the protected one can wrap an entry owned elsewhere.
 */
package ru.mivitra.cmp.plibwrapper;

/**
 * report status for one number
 */
public class Report {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Report(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Report obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        PlibWrapperJNI.delete_Report(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * phone number
   */
  public void setNum(String value) {
    PlibWrapperJNI.Report_num_set(swigCPtr, this, value);
  }

  public String getNum() {
    return PlibWrapperJNI.Report_num_get(swigCPtr, this);
  }

  /**
   * message done date and time
   */
  public void setDone_date_time(String value) {
    PlibWrapperJNI.Report_done_date_time_set(swigCPtr, this, value);
  }

  public String getDone_date_time() {
    return PlibWrapperJNI.Report_done_date_time_get(swigCPtr, this);
  }

  /**
   * message view date and time
   */
  public void setView_date_time(String value) {
    PlibWrapperJNI.Report_view_date_time_set(swigCPtr, this, value);
  }

  public String getView_date_time() {
    return PlibWrapperJNI.Report_view_date_time_get(swigCPtr, this);
  }

  public Report() {
    this(PlibWrapperJNI.new_Report(), true);
  }

  /**
   * Empty, so garbage collection never frees the native entry and only delete() does.
   */
  protected void finalize() {
  }

}
