// Stand-in for the native plib client, written from the project's callers: wrapper class FS_GetFile_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class FS_GetFile_Rsp extends PL_Rsp {
  protected FS_GetFile_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public FS_GetFile_Rsp() { this(H.create("FS_GetFile_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public FS_GetFile_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "FS_GetFile_Rsp"), true); }
  public void setHash(long value) { H.set(ptr(), "hash", value); }
  public long getHash() { return H.i64(ptr(), "hash"); }
  public void setFull_size(BigInteger value) { H.set(ptr(), "full_size", value); }
  public BigInteger getFull_size() { return H.big(ptr(), "full_size"); }
  public void setBin(byte[] value) { H.set(ptr(), "bin", value); }
  public byte[] getBin() { return H.bytes(ptr(), "bin"); }
  public void setOffset(BigInteger value) { H.set(ptr(), "offset", value); }
  public BigInteger getOffset() { return H.big(ptr(), "offset"); }
  public void setLen(long value) { H.set(ptr(), "len", value); }
  public long getLen() { return H.i64(ptr(), "len"); }
  public void setFile_ext(String value) { H.set(ptr(), "file_ext", value); }
  public String getFile_ext() { return H.str(ptr(), "file_ext"); }
}
