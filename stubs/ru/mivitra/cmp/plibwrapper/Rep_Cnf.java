// Stand-in for the native plib client, written from the project's callers: wrapper class Rep_Cnf
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Rep_Cnf extends Function {
  protected Rep_Cnf(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Rep_Cnf() { this(H.create("Rep_Cnf"), true); }
  public Rep_Cnf(Function f) { this(H.copyAs(Object.getCPtr(f), "Rep_Cnf"), true); }
  public void setRsp(int value) { H.set(ptr(), "rsp", value); }
  public int getRsp() { return H.i32(ptr(), "rsp"); }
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
  public void setStatus(short value) { H.set(ptr(), "status", value); }
  public short getStatus() { return H.s16(ptr(), "status"); }
}
