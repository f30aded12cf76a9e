// Stand-in for the native plib client, written from the project's callers: wrapper class CallsBadge_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class CallsBadge_Req extends Function {
  protected CallsBadge_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public CallsBadge_Req() { this(H.create("CallsBadge_Req"), true); }
  public CallsBadge_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "CallsBadge_Req"), true); }
}
