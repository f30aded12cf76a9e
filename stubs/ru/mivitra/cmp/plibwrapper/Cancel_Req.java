// Stand-in for the native plib client, written from the project's callers: wrapper class Cancel_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Cancel_Req extends Function {
  protected Cancel_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Cancel_Req() { this(H.create("Cancel_Req"), true); }
  public Cancel_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "Cancel_Req"), true); }
  public void setCall_id(String value) { H.set(ptr(), "call_id", value); }
  public String getCall_id() { return H.str(ptr(), "call_id"); }
  public void setDnum(String value) { H.set(ptr(), "dnum", value); }
  public String getDnum() { return H.str(ptr(), "dnum"); }
  public void setSnum(String value) { H.set(ptr(), "snum", value); }
  public String getSnum() { return H.str(ptr(), "snum"); }
}
