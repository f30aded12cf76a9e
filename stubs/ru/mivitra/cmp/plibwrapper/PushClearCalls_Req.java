// Stand-in for the native plib client, written from the project's callers: wrapper class PushClearCalls_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class PushClearCalls_Req extends Function {
  protected PushClearCalls_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public PushClearCalls_Req() { this(H.create("PushClearCalls_Req"), true); }
  public PushClearCalls_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "PushClearCalls_Req"), true); }
}
