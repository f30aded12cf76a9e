/*
 * Growable native list of Call records, used only through PlibWrapperJNI calls on the stored
 * pointer. Elements handed back by get are borrowed views into the list, while add and set pass a
 * Call's pointer together with the Call itself.
 */
package ru.mivitra.cmp.plibwrapper;

public class CallVector {
	  protected transient boolean swigCMemOwn;
	  private transient long swigCPtr;

	  protected CallVector(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  protected static long getCPtr(CallVector obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  // Native memory is released only through an explicit delete().
	  protected void finalize() {
	  }

	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        PlibWrapperJNI.delete_CallVector(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  public CallVector() {
	    this(PlibWrapperJNI.new_CallVector__SWIG_0(), true);
	  }

	  public CallVector(long initialSize) {
	    this(PlibWrapperJNI.new_CallVector__SWIG_1(initialSize), true);
	  }

	  public long size() {
	    return PlibWrapperJNI.CallVector_size(swigCPtr, this);
	  }

	  public long capacity() {
	    return PlibWrapperJNI.CallVector_capacity(swigCPtr, this);
	  }

	  public void reserve(long n) {
	    PlibWrapperJNI.CallVector_reserve(swigCPtr, this, n);
	  }

	  public boolean isEmpty() {
	    return PlibWrapperJNI.CallVector_isEmpty(swigCPtr, this);
	  }

	  public void clear() {
	    PlibWrapperJNI.CallVector_clear(swigCPtr, this);
	  }

	  public void add(Call x) {
	    // Call.getCPtr turns a null argument into pointer 0, which is what the native add then
	    // receives.
	    PlibWrapperJNI.CallVector_add(swigCPtr, this, Call.getCPtr(x), x);
	  }

	  public Call get(int i) {
	    // The element wrapper is built with ownership false, so its delete() never frees the
	    // element; size() and capacity() return long, but the index here is an int.
	    return new Call(PlibWrapperJNI.CallVector_get(swigCPtr, this, i), false);
	  }

	  public void set(int i, Call val) {
	    PlibWrapperJNI.CallVector_set(swigCPtr, this, i, Call.getCPtr(val), val);
	  }

	}
