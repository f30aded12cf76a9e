// Stand-in for the native plib client, written from the project's callers: wrapper class DelMsg_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class DelMsg_Req extends Function {
  protected DelMsg_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public DelMsg_Req() { this(H.create("DelMsg_Req"), true); }
  public DelMsg_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "DelMsg_Req"), true); }
  public void setType(short value) { H.set(ptr(), "type", value); }
  public short getType() { return H.s16(ptr(), "type"); }
  public void setChat_id(BigInteger value) { H.set(ptr(), "chat_id", value); }
  public BigInteger getChat_id() { return H.big(ptr(), "chat_id"); }
  public void setMsg_index(BigInteger value) { H.set(ptr(), "msg_index", value); }
  public BigInteger getMsg_index() { return H.big(ptr(), "msg_index"); }
  public void setSm_id(BigInteger value) { H.set(ptr(), "sm_id", value); }
  public BigInteger getSm_id() { return H.big(ptr(), "sm_id"); }
}
