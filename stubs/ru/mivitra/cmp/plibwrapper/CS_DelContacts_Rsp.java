// Stand-in for the native plib client, written from the project's callers: wrapper class CS_DelContacts_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class CS_DelContacts_Rsp extends PL_Rsp {
  protected CS_DelContacts_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public CS_DelContacts_Rsp() { this(H.create("CS_DelContacts_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public CS_DelContacts_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "CS_DelContacts_Rsp"), true); }
}
