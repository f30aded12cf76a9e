// Stand-in for the native plib client, written from the project's callers: wrapper class Billing_Balance_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Billing_Balance_Rsp extends PL_Rsp {
  protected Billing_Balance_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Billing_Balance_Rsp() { this(H.create("Billing_Balance_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public Billing_Balance_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "Billing_Balance_Rsp"), true); }
  public void setBalance(String value) { H.set(ptr(), "balance", value); }
  public String getBalance() { return H.str(ptr(), "balance"); }
}
