// Stand-in for the native plib client, written from the project's callers: wrapper class Online_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Online_Req extends Function {
  protected Online_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Online_Req() { this(H.create("Online_Req"), true); }
  public Online_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "Online_Req"), true); }
}
