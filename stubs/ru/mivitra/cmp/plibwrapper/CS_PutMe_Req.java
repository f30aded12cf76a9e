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
  public void setName(String value) { H.set(ptr(), "name", value); }
  public String getName() { return H.str(ptr(), "name"); }
  public void setAvatar(String value) { H.set(ptr(), "avatar", value); }
  public String getAvatar() { return H.str(ptr(), "avatar"); }
  public void setLang(String value) { H.set(ptr(), "lang", value); }
  public String getLang() { return H.str(ptr(), "lang"); }
  public void setPinbot(short value) { H.set(ptr(), "pinbot", value); }
  public short getPinbot() { return H.s16(ptr(), "pinbot"); }
}
