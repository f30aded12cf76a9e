// Stand-in for the native plib client, written from the project's callers: wrapper class PushToken_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class PushToken_Req extends Function {
  protected PushToken_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public PushToken_Req() { this(H.create("PushToken_Req"), true); }
  public PushToken_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "PushToken_Req"), true); }
  public void setToken(String value) { H.set(ptr(), "token", value); }
  public String getToken() { return H.str(ptr(), "token"); }
}
