/*
 * Response object holding a native CallVector of call records plus a last flag, built on PL_Rsp
 * through an upcast pointer. It can be created empty, copied from another response, or made from a
 * Function or from this package's Object type.
 */
package ru.mivitra.cmp.plibwrapper;

public class CallHistory_Rsp extends PL_Rsp {
	  private transient long swigCPtr;

	  protected CallHistory_Rsp(long cPtr, boolean cMemoryOwn) {
	    super(PlibWrapperJNI.CallHistory_Rsp_SWIGUpcast(cPtr), cMemoryOwn);
	    swigCPtr = cPtr;
	  }

	  protected static long getCPtr(CallHistory_Rsp obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  // Native memory is released only through an explicit delete().
	  protected void finalize() {
	  }

	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        PlibWrapperJNI.delete_CallHistory_Rsp(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	    super.delete();
	  }

	  public void setCalls(CallVector value) {
	    PlibWrapperJNI.CallHistory_Rsp_calls_set(swigCPtr, this, CallVector.getCPtr(value), value);
	  }

	  public CallVector getCalls() {
	    // The vector comes back with ownership false, so its delete() only zeroes its pointer and
	    // never frees the native list; null is returned when the native side gives 0.
	    long cPtr = PlibWrapperJNI.CallHistory_Rsp_calls_get(swigCPtr, this);
	    return (cPtr == 0) ? null : new CallVector(cPtr, false);
	  }

	  public void setLast(boolean value) {
	    PlibWrapperJNI.CallHistory_Rsp_last_set(swigCPtr, this, value);
	  }

	  public boolean getLast() {
	    return PlibWrapperJNI.CallHistory_Rsp_last_get(swigCPtr, this);
	  }

	  public CallHistory_Rsp() {
	    this(PlibWrapperJNI.new_CallHistory_Rsp__SWIG_0(), true);
	  }

	  public CallHistory_Rsp(CallHistory_Rsp r) {
	    this(PlibWrapperJNI.new_CallHistory_Rsp__SWIG_1(CallHistory_Rsp.getCPtr(r), r), true);
	  }

	  public CallHistory_Rsp(Function f) {
	    this(PlibWrapperJNI.new_CallHistory_Rsp__SWIG_2(Function.getCPtr(f), f), true);
	  }

	  public CallHistory_Rsp(Object o) {
	    // Object here resolves to this package's Object class, which shadows java.lang.Object
	    // inside the package; a null argument passes pointer 0.
	    this(PlibWrapperJNI.new_CallHistory_Rsp__SWIG_3(Object.getCPtr(o), o), true);
	  }

	  public int get_id() {
	    return PlibWrapperJNI.CallHistory_Rsp_get_id(swigCPtr, this);
	  }

	}
