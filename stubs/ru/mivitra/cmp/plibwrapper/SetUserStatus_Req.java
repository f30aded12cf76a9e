// Stand-in for the native plib client, written from the project's callers: wrapper class SetUserStatus_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class SetUserStatus_Req extends Function {
  protected SetUserStatus_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public SetUserStatus_Req() { this(H.create("SetUserStatus_Req"), true); }
  public SetUserStatus_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "SetUserStatus_Req"), true); }
  public void setStatus(int value) { H.set(ptr(), "status", value); }
  public int getStatus() { return H.i32(ptr(), "status"); }
}
