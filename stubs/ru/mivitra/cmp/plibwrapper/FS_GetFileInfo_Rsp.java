// Stand-in for the native plib client, written from the project's callers: wrapper class FS_GetFileInfo_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class FS_GetFileInfo_Rsp extends PL_Rsp {
  protected FS_GetFileInfo_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public FS_GetFileInfo_Rsp() { this(H.create("FS_GetFileInfo_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public FS_GetFileInfo_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "FS_GetFileInfo_Rsp"), true); }
  public void setSm_id(BigInteger value) { H.set(ptr(), "sm_id", value); }
  public BigInteger getSm_id() { return H.big(ptr(), "sm_id"); }
  public void setFile_name(String value) { H.set(ptr(), "file_name", value); }
  public String getFile_name() { return H.str(ptr(), "file_name"); }
  public void setFile_ext(String value) { H.set(ptr(), "file_ext", value); }
  public String getFile_ext() { return H.str(ptr(), "file_ext"); }
  public void setFull_size(BigInteger value) { H.set(ptr(), "full_size", value); }
  public BigInteger getFull_size() { return H.big(ptr(), "full_size"); }
}
