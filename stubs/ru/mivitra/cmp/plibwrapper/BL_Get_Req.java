// Stand-in for the native plib client, written from the project's callers: wrapper class BL_Get_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class BL_Get_Req extends Function {
  protected BL_Get_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public BL_Get_Req() { this(H.create("BL_Get_Req"), true); }
  public BL_Get_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "BL_Get_Req"), true); }
}
