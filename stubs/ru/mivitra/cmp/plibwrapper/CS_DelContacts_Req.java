// Stand-in for the native plib client, written from the project's callers: wrapper class CS_DelContacts_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class CS_DelContacts_Req extends Function {
  protected CS_DelContacts_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public CS_DelContacts_Req() { this(H.create("CS_DelContacts_Req"), true); }
  public CS_DelContacts_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "CS_DelContacts_Req"), true); }
  public void setNumbers(StringVector value) { H.setStruct(ptr(), "numbers", StringVector.getCPtr(value)); }
  public StringVector getNumbers() { return new StringVector(H.struct(ptr(), "numbers", "StringVector"), false); }
  public void setContacts(ContactVector value) { H.setStruct(ptr(), "contacts", ContactVector.getCPtr(value)); }
  public ContactVector getContacts() { return new ContactVector(H.struct(ptr(), "contacts", "ContactVector"), false); }
}
