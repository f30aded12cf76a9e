// Stand-in for the native plib client, written from the project's callers: wrapper class GetSubsriberStatus_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class GetSubsriberStatus_Req extends Function {
  protected GetSubsriberStatus_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public GetSubsriberStatus_Req() { this(H.create("GetSubsriberStatus_Req"), true); }
  public GetSubsriberStatus_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "GetSubsriberStatus_Req"), true); }
  public void setNum(String value) { H.set(ptr(), "num", value); }
  public String getNum() { return H.str(ptr(), "num"); }
}
