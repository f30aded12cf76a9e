// Stand-in for the native plib client, written from the project's callers: wrapper class CS_PutContacts_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class CS_PutContacts_Rsp extends PL_Rsp {
  protected CS_PutContacts_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public CS_PutContacts_Rsp() { this(H.create("CS_PutContacts_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public CS_PutContacts_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "CS_PutContacts_Rsp"), true); }
  public void setContacts(ContactVector value) { H.setStruct(ptr(), "contacts", ContactVector.getCPtr(value)); }
  public ContactVector getContacts() { return new ContactVector(H.struct(ptr(), "contacts", "ContactVector"), false); }
}
