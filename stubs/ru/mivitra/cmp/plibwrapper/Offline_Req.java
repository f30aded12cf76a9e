// Stand-in for the native plib client, written from the project's callers: wrapper class Offline_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Offline_Req extends Function {
  protected Offline_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Offline_Req() { this(H.create("Offline_Req"), true); }
  public Offline_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "Offline_Req"), true); }
}
