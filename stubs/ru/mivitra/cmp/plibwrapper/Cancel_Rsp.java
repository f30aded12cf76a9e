// Stand-in for the native plib client, written from the project's callers: wrapper class Cancel_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Cancel_Rsp extends PL_Rsp {
  protected Cancel_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Cancel_Rsp() { this(H.create("Cancel_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public Cancel_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "Cancel_Rsp"), true); }
  public void setCall_id(String value) { H.set(ptr(), "call_id", value); }
  public String getCall_id() { return H.str(ptr(), "call_id"); }
  public void setSnum(String value) { H.set(ptr(), "snum", value); }
  public String getSnum() { return H.str(ptr(), "snum"); }
  public void setDnum(String value) { H.set(ptr(), "dnum", value); }
  public String getDnum() { return H.str(ptr(), "dnum"); }
}
