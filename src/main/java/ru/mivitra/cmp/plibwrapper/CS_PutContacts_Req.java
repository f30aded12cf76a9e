/*
 * Request object wrapping a native value that carries a ContactVector of contacts. Each instance
 * keeps its own pointer, while the Function base is given the upcast pointer. delete() frees
 * through this class first and then calls the base delete().
 */
package ru.mivitra.cmp.plibwrapper;

public class CS_PutContacts_Req extends Function {
	  /**
	   * Pointer as it was before the upcast; the accessors in this class use only this one.
	   */
	  private transient long swigCPtr;

	  protected CS_PutContacts_Req(long cPtr, boolean cMemoryOwn) {
	    super(PlibWrapperJNI.CS_PutContacts_Req_SWIGUpcast(cPtr), cMemoryOwn);
	    swigCPtr = cPtr;
	  }

	  protected static long getCPtr(CS_PutContacts_Req obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  // Native memory is released only through an explicit delete().
	  protected void finalize() {
	  }

	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        PlibWrapperJNI.delete_CS_PutContacts_Req(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	    super.delete();
	  }

	  public void setContacts(ContactVector value) {
	    PlibWrapperJNI.CS_PutContacts_Req_contacts_set(swigCPtr, this, ContactVector.getCPtr(value), value);
	  }

	  public ContactVector getContacts() {
	    long cPtr = PlibWrapperJNI.CS_PutContacts_Req_contacts_get(swigCPtr, this);
	    // The vector is wrapped with ownership false, so this wrapper is not meant to free it; a 0
	    // pointer gives null.
	    return (cPtr == 0) ? null : new ContactVector(cPtr, false);
	  }

	  public CS_PutContacts_Req() {
	    this(PlibWrapperJNI.new_CS_PutContacts_Req__SWIG_0(), true);
	  }

	  public CS_PutContacts_Req(CS_PutContacts_Req r) {
	    this(PlibWrapperJNI.new_CS_PutContacts_Req__SWIG_1(CS_PutContacts_Req.getCPtr(r), r), true);
	  }

	  public CS_PutContacts_Req(Function f) {
	    this(PlibWrapperJNI.new_CS_PutContacts_Req__SWIG_2(Function.getCPtr(f), f), true);
	  }

	  public int get_id() {
	    return PlibWrapperJNI.CS_PutContacts_Req_get_id(swigCPtr, this);
	  }

	}
