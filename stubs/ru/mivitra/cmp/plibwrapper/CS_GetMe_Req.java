// Stand-in for the native plib client, written from the project's callers: wrapper class CS_GetMe_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class CS_GetMe_Req extends Function {
  protected CS_GetMe_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public CS_GetMe_Req() { this(H.create("CS_GetMe_Req"), true); }
  public CS_GetMe_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "CS_GetMe_Req"), true); }
}
