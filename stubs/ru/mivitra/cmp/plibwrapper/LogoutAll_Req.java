// Stand-in for the native plib client, written from the project's callers: wrapper class LogoutAll_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class LogoutAll_Req extends Function {
  protected LogoutAll_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public LogoutAll_Req() { this(H.create("LogoutAll_Req"), true); }
  public LogoutAll_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "LogoutAll_Req"), true); }
}
