// Stand-in for the native plib client, written from the project's callers: wrapper class FS_GetFileInfo_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class FS_GetFileInfo_Req extends Function {
  protected FS_GetFileInfo_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public FS_GetFileInfo_Req() { this(H.create("FS_GetFileInfo_Req"), true); }
  public FS_GetFileInfo_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "FS_GetFileInfo_Req"), true); }
  public void setSm_id(long value) { H.set(ptr(), "sm_id", value); }
  public long getSm_id() { return H.i64(ptr(), "sm_id"); }
  public void setHash(long value) { H.set(ptr(), "hash", value); }
  public long getHash() { return H.i64(ptr(), "hash"); }
}
