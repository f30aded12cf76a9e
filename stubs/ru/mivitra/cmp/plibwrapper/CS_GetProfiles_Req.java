// Stand-in for the native plib client, written from the project's callers: wrapper class CS_GetProfiles_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class CS_GetProfiles_Req extends Function {
  protected CS_GetProfiles_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public CS_GetProfiles_Req() { this(H.create("CS_GetProfiles_Req"), true); }
  public CS_GetProfiles_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "CS_GetProfiles_Req"), true); }
  public void setIndex(BigInteger value) { H.set(ptr(), "index", value); }
  public BigInteger getIndex() { return H.big(ptr(), "index"); }
}
