/*
 * Java handle for a native record with two text fields. The public constructor allocates the
 * native object and owns it. Every accessor passes the stored pointer to PlibWrapperJNI, so the
 * values are held only on the native side.
 */
package ru.mivitra.cmp.plibwrapper;

public class AddInfo {
	  protected transient boolean swigCMemOwn;
	  private transient long swigCPtr;

	  protected AddInfo(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  protected static long getCPtr(AddInfo obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  // Native memory is released only through an explicit delete().
	  protected void finalize() {
	  }

	  /**
	   * The owner flag is cleared before the native free and the pointer is zeroed afterward, so a
	   * second call does nothing.
	   */
	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        PlibWrapperJNI.delete_AddInfo(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  public void setName(String value) {
	    PlibWrapperJNI.AddInfo_name_set(swigCPtr, this, value);
	  }

	  public String getName() {
	    return PlibWrapperJNI.AddInfo_name_get(swigCPtr, this);
	  }

	  public void setData(String value) {
	    PlibWrapperJNI.AddInfo_data_set(swigCPtr, this, value);
	  }

	  public String getData() {
	    return PlibWrapperJNI.AddInfo_data_get(swigCPtr, this);
	  }

	  public AddInfo() {
	    this(PlibWrapperJNI.new_AddInfo(), true);
	  }

	}
