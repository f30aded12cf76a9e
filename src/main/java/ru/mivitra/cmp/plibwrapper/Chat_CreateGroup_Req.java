/*
 * Request for creating a group chat, carrying a name, a description, a StringVector of numbers and
 * a no_admin flag. Construction passes the upcast pointer to Function and keeps the pointer from
 * before the upcast here. delete() releases this class's object before calling the base delete().
 * It can be built empty, copied from another request, or made from a Function.
 */
package ru.mivitra.cmp.plibwrapper;

public class Chat_CreateGroup_Req extends Function {
	  /**
	   * Pointer as it was before the upcast; the accessors in this class use only this one.
	   */
	  private transient long swigCPtr;

	  protected Chat_CreateGroup_Req(long cPtr, boolean cMemoryOwn) {
	    super(PlibWrapperJNI.Chat_CreateGroup_Req_SWIGUpcast(cPtr), cMemoryOwn);
	    swigCPtr = cPtr;
	  }

	  protected static long getCPtr(Chat_CreateGroup_Req obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  // Native memory is released only through an explicit delete().
	  protected void finalize() {
	  }

	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      // swigCMemOwn is inherited from Function; clearing it here before super.delete() means
	      // the base sees it as false.
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        PlibWrapperJNI.delete_Chat_CreateGroup_Req(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	    super.delete();
	  }

	  public void setName(String value) {
	    PlibWrapperJNI.Chat_CreateGroup_Req_name_set(swigCPtr, this, value);
	  }

	  public String getName() {
	    return PlibWrapperJNI.Chat_CreateGroup_Req_name_get(swigCPtr, this);
	  }

	  public void setDescription(String value) {
	    PlibWrapperJNI.Chat_CreateGroup_Req_description_set(swigCPtr, this, value);
	  }

	  public String getDescription() {
	    return PlibWrapperJNI.Chat_CreateGroup_Req_description_get(swigCPtr, this);
	  }

	  public void setNumbers(StringVector value) {
	    // A null StringVector passes pointer 0 through StringVector.getCPtr.
	    PlibWrapperJNI.Chat_CreateGroup_Req_numbers_set(swigCPtr, this, StringVector.getCPtr(value), value);
	  }

	  public StringVector getNumbers() {
	    long cPtr = PlibWrapperJNI.Chat_CreateGroup_Req_numbers_get(swigCPtr, this);
	    // The list is wrapped with ownership false; null is returned for a 0 pointer.
	    return (cPtr == 0) ? null : new StringVector(cPtr, false);
	  }

	  public void setNo_admin(boolean value) {
	    PlibWrapperJNI.Chat_CreateGroup_Req_no_admin_set(swigCPtr, this, value);
	  }

	  public boolean getNo_admin() {
	    return PlibWrapperJNI.Chat_CreateGroup_Req_no_admin_get(swigCPtr, this);
	  }

	  public Chat_CreateGroup_Req() {
	    this(PlibWrapperJNI.new_Chat_CreateGroup_Req__SWIG_0(), true);
	  }

	  public Chat_CreateGroup_Req(Chat_CreateGroup_Req r) {
	    this(PlibWrapperJNI.new_Chat_CreateGroup_Req__SWIG_1(Chat_CreateGroup_Req.getCPtr(r), r), true);
	  }

	  public Chat_CreateGroup_Req(Function f) {
	    this(PlibWrapperJNI.new_Chat_CreateGroup_Req__SWIG_2(Function.getCPtr(f), f), true);
	  }

	  public int get_id() {
	    return PlibWrapperJNI.Chat_CreateGroup_Req_get_id(swigCPtr, this);
	  }

	}
