// Stand-in for the native plib client, written from the project's callers: wrapper class ReplaceMsg_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class ReplaceMsg_Rsp extends PL_Rsp {
  protected ReplaceMsg_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public ReplaceMsg_Rsp() { this(H.create("ReplaceMsg_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public ReplaceMsg_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "ReplaceMsg_Rsp"), true); }
  public void setChat_id(BigInteger value) { H.set(ptr(), "chat_id", value); }
  public BigInteger getChat_id() { return H.big(ptr(), "chat_id"); }
  public void setMsg_index(BigInteger value) { H.set(ptr(), "msg_index", value); }
  public BigInteger getMsg_index() { return H.big(ptr(), "msg_index"); }
  public void setSm_id(BigInteger value) { H.set(ptr(), "sm_id", value); }
  public BigInteger getSm_id() { return H.big(ptr(), "sm_id"); }
}
