// Stand-in for the native plib client, written from the project's callers: wrapper class CallHistoryDel_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class CallHistoryDel_Rsp extends PL_Rsp {
  protected CallHistoryDel_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public CallHistoryDel_Rsp() { this(H.create("CallHistoryDel_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public CallHistoryDel_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "CallHistoryDel_Rsp"), true); }
}
