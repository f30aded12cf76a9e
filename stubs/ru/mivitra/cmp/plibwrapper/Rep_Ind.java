// Stand-in for the native plib client, written from the project's callers: wrapper class Rep_Ind
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Rep_Ind extends PL_Rsp {
  protected Rep_Ind(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Rep_Ind() { this(H.create("Rep_Ind"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public Rep_Ind(Object o) { this(H.copyAs(Object.getCPtr(o), "Rep_Ind"), true); }
  public void setSnum(String value) { H.set(ptr(), "snum", value); }
  public String getSnum() { return H.str(ptr(), "snum"); }
  public void setDnum(String value) { H.set(ptr(), "dnum", value); }
  public String getDnum() { return H.str(ptr(), "dnum"); }
  public void setMsg_index(BigInteger value) { H.set(ptr(), "msg_index", value); }
  public BigInteger getMsg_index() { return H.big(ptr(), "msg_index"); }
  public void setChat_id(BigInteger value) { H.set(ptr(), "chat_id", value); }
  public BigInteger getChat_id() { return H.big(ptr(), "chat_id"); }
  public void setSm_id(BigInteger value) { H.set(ptr(), "sm_id", value); }
  public BigInteger getSm_id() { return H.big(ptr(), "sm_id"); }
  public void setDate_time(String value) { H.set(ptr(), "date_time", value); }
  public String getDate_time() { return H.str(ptr(), "date_time"); }
  public void setStatus(short value) { H.set(ptr(), "status", value); }
  public short getStatus() { return H.s16(ptr(), "status"); }
}
