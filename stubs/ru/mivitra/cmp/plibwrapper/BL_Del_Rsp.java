// Stand-in for the native plib client, written from the project's callers: wrapper class BL_Del_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class BL_Del_Rsp extends PL_Rsp {
  protected BL_Del_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public BL_Del_Rsp() { this(H.create("BL_Del_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public BL_Del_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "BL_Del_Rsp"), true); }
}
