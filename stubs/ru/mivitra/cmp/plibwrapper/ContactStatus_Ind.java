// Stand-in for the native plib client, written from the project's callers: wrapper class ContactStatus_Ind
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class ContactStatus_Ind extends PL_Rsp {
  protected ContactStatus_Ind(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public ContactStatus_Ind() { this(H.create("ContactStatus_Ind"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public ContactStatus_Ind(Object o) { this(H.copyAs(Object.getCPtr(o), "ContactStatus_Ind"), true); }
  public void setNum(String value) { H.set(ptr(), "num", value); }
  public String getNum() { return H.str(ptr(), "num"); }
  public void setStatus(short value) { H.set(ptr(), "status", value); }
  public short getStatus() { return H.s16(ptr(), "status"); }
  public void setStatus_data_time(String value) { H.set(ptr(), "status_data_time", value); }
  public String getStatus_data_time() { return H.str(ptr(), "status_data_time"); }
}
