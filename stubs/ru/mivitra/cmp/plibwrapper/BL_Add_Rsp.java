// Stand-in for the native plib client, written from the project's callers: wrapper class BL_Add_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class BL_Add_Rsp extends PL_Rsp {
  protected BL_Add_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public BL_Add_Rsp() { this(H.create("BL_Add_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public BL_Add_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "BL_Add_Rsp"), true); }
}
