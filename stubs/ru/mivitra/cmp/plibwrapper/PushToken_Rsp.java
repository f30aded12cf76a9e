// Stand-in for the native plib client, written from the project's callers: wrapper class PushToken_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class PushToken_Rsp extends PL_Rsp {
  protected PushToken_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public PushToken_Rsp() { this(H.create("PushToken_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public PushToken_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "PushToken_Rsp"), true); }
}
