// Stand-in for the native plib client, written from the project's callers: wrapper class FS_PutFile_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class FS_PutFile_Req extends Function {
  protected FS_PutFile_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public FS_PutFile_Req() { this(H.create("FS_PutFile_Req"), true); }
  public FS_PutFile_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "FS_PutFile_Req"), true); }
  public void setHash(long value) { H.set(ptr(), "hash", value); }
  public long getHash() { return H.i64(ptr(), "hash"); }
  public void setOffset(BigInteger value) { H.set(ptr(), "offset", value); }
  public BigInteger getOffset() { return H.big(ptr(), "offset"); }
  public void setFull_size(BigInteger value) { H.set(ptr(), "full_size", value); }
  public BigInteger getFull_size() { return H.big(ptr(), "full_size"); }
  public void setBin(byte[] value) { H.set(ptr(), "bin", value); }
  public byte[] getBin() { return H.bytes(ptr(), "bin"); }
  public void setLen(BigInteger value) { H.set(ptr(), "len", value); }
  public BigInteger getLen() { return H.big(ptr(), "len"); }
  public void setFile_ext(String value) { H.set(ptr(), "file_ext", value); }
  public String getFile_ext() { return H.str(ptr(), "file_ext"); }
  public void setFile_name(String value) { H.set(ptr(), "file_name", value); }
  public String getFile_name() { return H.str(ptr(), "file_name"); }
}
