// Stand-in for the native plib client, written from the project's callers: wrapper class FS_GetAvatar_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class FS_GetAvatar_Rsp extends FS_GetFile_Rsp {
  protected FS_GetAvatar_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public FS_GetAvatar_Rsp() { this(H.create("FS_GetAvatar_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public FS_GetAvatar_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "FS_GetAvatar_Rsp"), true); }
  public void setNumber(String value) { H.set(ptr(), "number", value); }
  public String getNumber() { return H.str(ptr(), "number"); }
}
