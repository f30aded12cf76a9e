// Stand-in for the native plib client, written from the project's callers: wrapper class FS_PutMsgFile_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class FS_PutMsgFile_Rsp extends FS_PutFile_Rsp {
  protected FS_PutMsgFile_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public FS_PutMsgFile_Rsp() { this(H.create("FS_PutMsgFile_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public FS_PutMsgFile_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "FS_PutMsgFile_Rsp"), true); }
  public void setSm_id(long value) { H.set(ptr(), "sm_id", value); }
  public long getSm_id() { return H.i64(ptr(), "sm_id"); }
}
