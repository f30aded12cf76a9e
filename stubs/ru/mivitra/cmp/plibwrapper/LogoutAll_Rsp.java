// Stand-in for the native plib client, written from the project's callers: wrapper class LogoutAll_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class LogoutAll_Rsp extends PL_Rsp {
  protected LogoutAll_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public LogoutAll_Rsp() { this(H.create("LogoutAll_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public LogoutAll_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "LogoutAll_Rsp"), true); }
}
