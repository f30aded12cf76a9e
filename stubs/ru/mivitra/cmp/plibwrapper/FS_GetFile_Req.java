// Stand-in for the native plib client, written from the project's callers: wrapper class FS_GetFile_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class FS_GetFile_Req extends Function {
  protected FS_GetFile_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public FS_GetFile_Req() { this(H.create("FS_GetFile_Req"), true); }
  public FS_GetFile_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "FS_GetFile_Req"), true); }
  public void setHash(long value) { H.set(ptr(), "hash", value); }
  public long getHash() { return H.i64(ptr(), "hash"); }
  public void setOffset(BigInteger value) { H.set(ptr(), "offset", value); }
  public BigInteger getOffset() { return H.big(ptr(), "offset"); }
  public void setLen(BigInteger value) { H.set(ptr(), "len", value); }
  public BigInteger getLen() { return H.big(ptr(), "len"); }
  public void setThumbnail(boolean value) { H.set(ptr(), "thumbnail", value); }
  public boolean getThumbnail() { return H.bool(ptr(), "thumbnail"); }
}
