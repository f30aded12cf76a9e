// Stand-in for the native plib client, written from the project's callers: wrapper class SetRouteDirection_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class SetRouteDirection_Req extends Function {
  protected SetRouteDirection_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public SetRouteDirection_Req() { this(H.create("SetRouteDirection_Req"), true); }
  public SetRouteDirection_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "SetRouteDirection_Req"), true); }
  public void setDirection(short value) { H.set(ptr(), "direction", value); }
  public short getDirection() { return H.s16(ptr(), "direction"); }
}
