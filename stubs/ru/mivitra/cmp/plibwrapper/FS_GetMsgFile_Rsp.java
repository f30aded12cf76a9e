// Stand-in for the native plib client, written from the project's callers: wrapper class FS_GetMsgFile_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class FS_GetMsgFile_Rsp extends FS_GetFile_Rsp {
  protected FS_GetMsgFile_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public FS_GetMsgFile_Rsp() { this(H.create("FS_GetMsgFile_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public FS_GetMsgFile_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "FS_GetMsgFile_Rsp"), true); }
  public void setSm_id(long value) { H.set(ptr(), "sm_id", value); }
  public long getSm_id() { return H.i64(ptr(), "sm_id"); }
}
