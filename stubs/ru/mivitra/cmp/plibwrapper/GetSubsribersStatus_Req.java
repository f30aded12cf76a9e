// Stand-in for the native plib client, written from the project's callers: wrapper class GetSubsribersStatus_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class GetSubsribersStatus_Req extends Function {
  protected GetSubsribersStatus_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public GetSubsribersStatus_Req() { this(H.create("GetSubsribersStatus_Req"), true); }
  public GetSubsribersStatus_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "GetSubsribersStatus_Req"), true); }
}
