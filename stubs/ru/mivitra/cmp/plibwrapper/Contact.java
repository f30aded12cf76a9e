// Stand-in for the native plib client, written from the project's callers: wrapper class Contact
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Contact {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected Contact(long cPtr, boolean cMemoryOwn) { swigCMemOwn = cMemoryOwn; swigCPtr = cPtr; }
  protected static long getCPtr(Contact obj) { return (obj == null) ? 0 : obj.swigCPtr; }
  /**
   * finalize is empty in this stub, so an owned record is freed only by an explicit delete();
   * standard SWIG-generated proxies call delete() from finalize.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {}
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) { swigCMemOwn = false; H.delete(swigCPtr); }
      swigCPtr = 0;
    }
  }
  long ptr() { return swigCPtr; }
  public Contact() { this(H.create("Contact"), true); }
  public void setName(String value) { H.set(ptr(), "name", value); }
  public String getName() { return H.str(ptr(), "name"); }
  public void setNum(String value) { H.set(ptr(), "num", value); }
  public String getNum() { return H.str(ptr(), "num"); }
  public void setLname(String value) { H.set(ptr(), "lname", value); }
  public String getLname() { return H.str(ptr(), "lname"); }
  public void setFname(String value) { H.set(ptr(), "fname", value); }
  public String getFname() { return H.str(ptr(), "fname"); }
  public void setAvatar(String value) { H.set(ptr(), "avatar", value); }
  public String getAvatar() { return H.str(ptr(), "avatar"); }
  public void setTorronor(boolean value) { H.set(ptr(), "torronor", value); }
  public boolean getTorronor() { return H.bool(ptr(), "torronor"); }
  public void setEmail(StringVector value) { H.setStruct(ptr(), "email", StringVector.getCPtr(value)); }
  public StringVector getEmail() { return new StringVector(H.struct(ptr(), "email", "StringVector"), false); }
  public void setOrganization(Organization value) { H.setStruct(ptr(), "organization", Organization.getCPtr(value)); }
  public Organization getOrganization() { return new Organization(H.struct(ptr(), "organization", "Organization"), false); }
  public void setUser_id(String value) { H.set(ptr(), "user_id", value); }
  public String getUser_id() { return H.str(ptr(), "user_id"); }
  public void setPhones(PhoneVector value) { H.setStruct(ptr(), "phones", PhoneVector.getCPtr(value)); }
  public PhoneVector getPhones() { return new PhoneVector(H.struct(ptr(), "phones", "PhoneVector"), false); }
  public void setHindex(BigInteger value) { H.set(ptr(), "hindex", value); }
  public BigInteger getHindex() { return H.big(ptr(), "hindex"); }
  public void setDel(boolean value) { H.set(ptr(), "del", value); }
  public boolean getDel() { return H.bool(ptr(), "del"); }
}
