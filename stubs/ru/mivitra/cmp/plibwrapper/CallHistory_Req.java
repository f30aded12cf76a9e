// Stand-in for the native plib client, written from the project's callers: wrapper class CallHistory_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class CallHistory_Req extends Function {
  protected CallHistory_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public CallHistory_Req() { this(H.create("CallHistory_Req"), true); }
  public CallHistory_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "CallHistory_Req"), true); }
  public void setHindex(BigInteger value) { H.set(ptr(), "hindex", value); }
  public BigInteger getHindex() { return H.big(ptr(), "hindex"); }
  public void setCall_id(String value) { H.set(ptr(), "call_id", value); }
  public String getCall_id() { return H.str(ptr(), "call_id"); }
}
