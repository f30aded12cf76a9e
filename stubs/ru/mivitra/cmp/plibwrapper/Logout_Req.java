// Stand-in for the native plib client, written from the project's callers: wrapper class Logout_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Logout_Req extends Function {
  protected Logout_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Logout_Req() { this(H.create("Logout_Req"), true); }
  public Logout_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "Logout_Req"), true); }
}
