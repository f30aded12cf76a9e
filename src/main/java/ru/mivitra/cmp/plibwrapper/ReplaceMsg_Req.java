/*
 * Wraps a native record built on the Function wrapper that holds three numeric identifiers carried
 * as BigInteger and a text string, each read and written through PlibWrapperJNI with the subclass
 * handle. Construction passes the upcast handle to Function and keeps its own. delete() frees
 * through the subclass before it calls the inherited delete().
 */
package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

/**
 * wrapper for request FunctionType::ReplaceMsg_Req
 */
public class ReplaceMsg_Req extends Function {
  private transient long swigCPtr;

  /**
   * The base and this class take the same ownership flag, so either the wrapper owns the whole
   * native record or neither half frees it.
   */
  protected ReplaceMsg_Req(long cPtr, boolean cMemoryOwn) {
    super(PlibWrapperJNI.ReplaceMsg_Req_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ReplaceMsg_Req obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        PlibWrapperJNI.delete_ReplaceMsg_Req(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * chat id
   */
  public void setChat_id(BigInteger value) {
    PlibWrapperJNI.ReplaceMsg_Req_chat_id_set(swigCPtr, this, value);
  }

  public BigInteger getChat_id() {
    return PlibWrapperJNI.ReplaceMsg_Req_chat_id_get(swigCPtr, this);
  }

  /**
   * message id
   */
  public void setSm_id(BigInteger value) {
    PlibWrapperJNI.ReplaceMsg_Req_sm_id_set(swigCPtr, this, value);
  }

  public BigInteger getSm_id() {
    return PlibWrapperJNI.ReplaceMsg_Req_sm_id_get(swigCPtr, this);
  }

  /**
   * message index
   */
  public void setMsg_index(BigInteger value) {
    PlibWrapperJNI.ReplaceMsg_Req_msg_index_set(swigCPtr, this, value);
  }

  public BigInteger getMsg_index() {
    return PlibWrapperJNI.ReplaceMsg_Req_msg_index_get(swigCPtr, this);
  }

  /**
   * message text
   */
  public void setText(String value) {
    PlibWrapperJNI.ReplaceMsg_Req_text_set(swigCPtr, this, value);
  }

  public String getText() {
    return PlibWrapperJNI.ReplaceMsg_Req_text_get(swigCPtr, this);
  }

  public ReplaceMsg_Req() {
    this(PlibWrapperJNI.new_ReplaceMsg_Req__SWIG_0(), true);
  }

  public ReplaceMsg_Req(ReplaceMsg_Req arg0) {
    this(PlibWrapperJNI.new_ReplaceMsg_Req__SWIG_1(ReplaceMsg_Req.getCPtr(arg0), arg0), true);
  }

  /**
   * Builds a new owned record from a Function handle, and the Function passed in keeps its own
   * handle and ownership.
   */
  public ReplaceMsg_Req(Function f) {
    this(PlibWrapperJNI.new_ReplaceMsg_Req__SWIG_2(Function.getCPtr(f), f), true);
  }

  public int get_id() {
    return PlibWrapperJNI.ReplaceMsg_Req_get_id(swigCPtr, this);
  }

  protected void finalize() {
  }

}
