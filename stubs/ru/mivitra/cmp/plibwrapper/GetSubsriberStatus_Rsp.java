// Stand-in for the native plib client, written from the project's callers: wrapper class GetSubsriberStatus_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class GetSubsriberStatus_Rsp extends PL_Rsp {
  protected GetSubsriberStatus_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public GetSubsriberStatus_Rsp() { this(H.create("GetSubsriberStatus_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public GetSubsriberStatus_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "GetSubsriberStatus_Rsp"), true); }
  public void setNum(String value) { H.set(ptr(), "num", value); }
  public String getNum() { return H.str(ptr(), "num"); }
  public void setStatus(short value) { H.set(ptr(), "status", value); }
  public short getStatus() { return H.s16(ptr(), "status"); }
  public void setStatus_data_time(String value) { H.set(ptr(), "status_data_time", value); }
  public String getStatus_data_time() { return H.str(ptr(), "status_data_time"); }
  public void setUser_status(short value) { H.set(ptr(), "user_status", value); }
  public short getUser_status() { return H.s16(ptr(), "user_status"); }
  public void setUser_status_data_time(String value) { H.set(ptr(), "user_status_data_time", value); }
  public String getUser_status_data_time() { return H.str(ptr(), "user_status_data_time"); }
}
