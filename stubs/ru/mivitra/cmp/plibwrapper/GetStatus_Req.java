// Stand-in for the native plib client, written from the project's callers: wrapper class GetStatus_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class GetStatus_Req extends Function {
  protected GetStatus_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public GetStatus_Req() { this(H.create("GetStatus_Req"), true); }
  public GetStatus_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "GetStatus_Req"), true); }
}
