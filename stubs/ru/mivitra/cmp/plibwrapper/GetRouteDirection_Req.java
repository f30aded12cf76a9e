// Stand-in for the native plib client, written from the project's callers: wrapper class GetRouteDirection_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class GetRouteDirection_Req extends Function {
  protected GetRouteDirection_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public GetRouteDirection_Req() { this(H.create("GetRouteDirection_Req"), true); }
  public GetRouteDirection_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "GetRouteDirection_Req"), true); }
}
