// Stand-in for the native plib client, written from the project's callers: wrapper class Offline_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Offline_Rsp extends PL_Rsp {
  protected Offline_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Offline_Rsp() { this(H.create("Offline_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public Offline_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "Offline_Rsp"), true); }
}
