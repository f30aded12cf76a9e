// Stand-in for the native plib client, written from the project's callers: wrapper class Logout_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Logout_Rsp extends PL_Rsp {
  protected Logout_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Logout_Rsp() { this(H.create("Logout_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public Logout_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "Logout_Rsp"), true); }
}
