// Stand-in for the native plib client, written from the project's callers: wrapper class Billing_Balance_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Billing_Balance_Req extends Function {
  protected Billing_Balance_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Billing_Balance_Req() { this(H.create("Billing_Balance_Req"), true); }
  public Billing_Balance_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "Billing_Balance_Req"), true); }
}
