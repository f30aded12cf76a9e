// Stand-in for the native plib client, written from the project's callers: wrapper class ConnectStatus
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class ConnectStatus extends PL_Rsp {
  protected ConnectStatus(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public ConnectStatus() { this(H.create("ConnectStatus"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public ConnectStatus(Object o) { this(H.copyAs(Object.getCPtr(o), "ConnectStatus"), true); }
  public void setStatus(short value) { H.set(ptr(), "status", value); }
  public short getStatus() { return H.s16(ptr(), "status"); }
}
