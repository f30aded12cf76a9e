// Stand-in for the native plib client, written from the project's callers: wrapper class SetSubcriberInfo_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class SetSubcriberInfo_Rsp extends PL_Rsp {
  protected SetSubcriberInfo_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public SetSubcriberInfo_Rsp() { this(H.create("SetSubcriberInfo_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public SetSubcriberInfo_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "SetSubcriberInfo_Rsp"), true); }
}
