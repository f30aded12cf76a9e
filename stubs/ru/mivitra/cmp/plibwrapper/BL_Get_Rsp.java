// Stand-in for the native plib client, written from the project's callers: wrapper class BL_Get_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class BL_Get_Rsp extends PL_Rsp {
  protected BL_Get_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public BL_Get_Rsp() { this(H.create("BL_Get_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public BL_Get_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "BL_Get_Rsp"), true); }
  public void setList(StringVector value) { H.setStruct(ptr(), "list", StringVector.getCPtr(value)); }
  public StringVector getList() { return new StringVector(H.struct(ptr(), "list", "StringVector"), false); }
}
