/*
 * Growable native list of Chat records, used only through PlibWrapperJNI. Wrappers returned by get
 * borrow list elements, and add and set hand over a Chat's pointer together with the Chat itself.
 */
package ru.mivitra.cmp.plibwrapper;

public class ChatVector {
	  protected transient boolean swigCMemOwn;
	  private transient long swigCPtr;

	  protected ChatVector(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  protected static long getCPtr(ChatVector obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  // Native memory is released only through an explicit delete().
	  protected void finalize() {
	  }

	  /**
	   * Only a list created with ownership true, as both public constructors do, frees its native
	   * storage here.
	   */
	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        PlibWrapperJNI.delete_ChatVector(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  public ChatVector() {
	    this(PlibWrapperJNI.new_ChatVector__SWIG_0(), true);
	  }

	  public ChatVector(long initialSize) {
	    this(PlibWrapperJNI.new_ChatVector__SWIG_1(initialSize), true);
	  }

	  public long size() {
	    return PlibWrapperJNI.ChatVector_size(swigCPtr, this);
	  }

	  public long capacity() {
	    return PlibWrapperJNI.ChatVector_capacity(swigCPtr, this);
	  }

	  public void reserve(long n) {
	    PlibWrapperJNI.ChatVector_reserve(swigCPtr, this, n);
	  }

	  public boolean isEmpty() {
	    return PlibWrapperJNI.ChatVector_isEmpty(swigCPtr, this);
	  }

	  public void clear() {
	    PlibWrapperJNI.ChatVector_clear(swigCPtr, this);
	  }

	  public void add(Chat x) {
	    // A null Chat passes pointer 0 through Chat.getCPtr.
	    PlibWrapperJNI.ChatVector_add(swigCPtr, this, Chat.getCPtr(x), x);
	  }

	  public Chat get(int i) {
	    // Each call makes a new Chat with ownership false, so deleting it never frees the element;
	    // the int index is narrower than the long returned by size().
	    return new Chat(PlibWrapperJNI.ChatVector_get(swigCPtr, this, i), false);
	  }

	  public void set(int i, Chat val) {
	    PlibWrapperJNI.ChatVector_set(swigCPtr, this, i, Chat.getCPtr(val), val);
	  }

	}
