// Stand-in for the native plib client, written from the project's callers: wrapper class SetRouteDirection_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class SetRouteDirection_Rsp extends PL_Rsp {
  protected SetRouteDirection_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public SetRouteDirection_Rsp() { this(H.create("SetRouteDirection_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public SetRouteDirection_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "SetRouteDirection_Rsp"), true); }
}
