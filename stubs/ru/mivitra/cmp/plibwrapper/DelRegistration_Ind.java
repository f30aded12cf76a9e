// Stand-in for the native plib client, written from the project's callers: wrapper class DelRegistration_Ind
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class DelRegistration_Ind extends PL_Rsp {
  protected DelRegistration_Ind(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public DelRegistration_Ind() { this(H.create("DelRegistration_Ind"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public DelRegistration_Ind(Object o) { this(H.copyAs(Object.getCPtr(o), "DelRegistration_Ind"), true); }
  public void setIp_address(String value) { H.set(ptr(), "ip_address", value); }
  public String getIp_address() { return H.str(ptr(), "ip_address"); }
  public void setLast_reg_dt(String value) { H.set(ptr(), "last_reg_dt", value); }
  public String getLast_reg_dt() { return H.str(ptr(), "last_reg_dt"); }
}
