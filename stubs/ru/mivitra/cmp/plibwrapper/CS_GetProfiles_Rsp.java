// Stand-in for the native plib client, written from the project's callers: wrapper class CS_GetProfiles_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class CS_GetProfiles_Rsp extends PL_Rsp {
  protected CS_GetProfiles_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public CS_GetProfiles_Rsp() { this(H.create("CS_GetProfiles_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public CS_GetProfiles_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "CS_GetProfiles_Rsp"), true); }
  public void setLast(boolean value) { H.set(ptr(), "last", value); }
  public boolean getLast() { return H.bool(ptr(), "last"); }
  public void setContacts(ContactVector value) { H.setStruct(ptr(), "contacts", ContactVector.getCPtr(value)); }
  public ContactVector getContacts() { return new ContactVector(H.struct(ptr(), "contacts", "ContactVector"), false); }
}
