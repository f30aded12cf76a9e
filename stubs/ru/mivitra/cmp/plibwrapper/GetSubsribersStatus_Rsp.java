// Stand-in for the native plib client, written from the project's callers: wrapper class GetSubsribersStatus_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class GetSubsribersStatus_Rsp extends PL_Rsp {
  protected GetSubsribersStatus_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public GetSubsribersStatus_Rsp() { this(H.create("GetSubsribersStatus_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public GetSubsribersStatus_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "GetSubsribersStatus_Rsp"), true); }
  public void setNums(StringVector value) { H.setStruct(ptr(), "nums", StringVector.getCPtr(value)); }
  public StringVector getNums() { return new StringVector(H.struct(ptr(), "nums", "StringVector"), false); }
  public void setStatuses(StringVector value) { H.setStruct(ptr(), "statuses", StringVector.getCPtr(value)); }
  public StringVector getStatuses() { return new StringVector(H.struct(ptr(), "statuses", "StringVector"), false); }
}
