// Stand-in for the native plib client, written from the project's callers: wrapper class Msg_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Msg_Rsp extends PL_Rsp {
  protected Msg_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Msg_Rsp() { this(H.create("Msg_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public Msg_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "Msg_Rsp"), true); }
  public void setChat_id(BigInteger value) { H.set(ptr(), "chat_id", value); }
  public BigInteger getChat_id() { return H.big(ptr(), "chat_id"); }
  public void setMsg_index(BigInteger value) { H.set(ptr(), "msg_index", value); }
  public BigInteger getMsg_index() { return H.big(ptr(), "msg_index"); }
  public void setSm_id(BigInteger value) { H.set(ptr(), "sm_id", value); }
  public BigInteger getSm_id() { return H.big(ptr(), "sm_id"); }
  public void setSnum(String value) { H.set(ptr(), "snum", value); }
  public String getSnum() { return H.str(ptr(), "snum"); }
  public void setDnum(String value) { H.set(ptr(), "dnum", value); }
  public String getDnum() { return H.str(ptr(), "dnum"); }
  public void setSubmit_date_time(String value) { H.set(ptr(), "submit_date_time", value); }
  public String getSubmit_date_time() { return H.str(ptr(), "submit_date_time"); }
  public void setChat_private(short value) { H.set(ptr(), "chat_private", value); }
  public short getChat_private() { return H.s16(ptr(), "chat_private"); }
}
