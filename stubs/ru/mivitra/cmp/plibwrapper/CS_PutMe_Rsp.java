// Stand-in for the native plib client, written from the project's callers: wrapper class CS_PutMe_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class CS_PutMe_Rsp extends PL_Rsp {
  protected CS_PutMe_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public CS_PutMe_Rsp() { this(H.create("CS_PutMe_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public CS_PutMe_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "CS_PutMe_Rsp"), true); }
  public void setContact(Contact value) { H.setStruct(ptr(), "contact", Contact.getCPtr(value)); }
  public Contact getContact() { return new Contact(H.struct(ptr(), "contact", "Contact"), false); }
  public void setNo_change_avatar(boolean value) { H.set(ptr(), "no_change_avatar", value); }
  public boolean getNo_change_avatar() { return H.bool(ptr(), "no_change_avatar"); }
  public void setPinbot(short value) { H.set(ptr(), "pinbot", value); }
  public short getPinbot() { return H.s16(ptr(), "pinbot"); }
}
