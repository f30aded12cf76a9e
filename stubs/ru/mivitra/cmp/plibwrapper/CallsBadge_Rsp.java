// Stand-in for the native plib client, written from the project's callers: wrapper class CallsBadge_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class CallsBadge_Rsp extends PL_Rsp {
  protected CallsBadge_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public CallsBadge_Rsp() { this(H.create("CallsBadge_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public CallsBadge_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "CallsBadge_Rsp"), true); }
  public void setBadge(long value) { H.set(ptr(), "badge", value); }
  public long getBadge() { return H.i64(ptr(), "badge"); }
}
