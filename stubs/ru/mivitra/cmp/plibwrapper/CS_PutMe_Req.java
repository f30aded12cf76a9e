// Stand-in for the native plib client, written from the project's callers: wrapper class CS_PutMe_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class CS_PutMe_Req extends Function {
  protected CS_PutMe_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public CS_PutMe_Req() { this(H.create("CS_PutMe_Req"), true); }
  public CS_PutMe_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "CS_PutMe_Req"), true); }
  public void setContact(Contact value) { H.setStruct(ptr(), "contact", Contact.getCPtr(value)); }
  public Contact getContact() { return new Contact(H.struct(ptr(), "contact", "Contact"), false); }
}
