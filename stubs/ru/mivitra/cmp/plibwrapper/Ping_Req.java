// Stand-in for the native plib client, written from the project's callers: wrapper class Ping_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Ping_Req extends Function {
  protected Ping_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Ping_Req() { this(H.create("Ping_Req"), true); }
  public Ping_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "Ping_Req"), true); }
}
