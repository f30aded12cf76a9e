// Stand-in for the native plib client, written from the project's callers: wrapper class FS_GetAvatar_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class FS_GetAvatar_Req extends FS_GetFile_Req {
  protected FS_GetAvatar_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public FS_GetAvatar_Req() { this(H.create("FS_GetAvatar_Req"), true); }
  public FS_GetAvatar_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "FS_GetAvatar_Req"), true); }
  public void setNumber(String value) { H.set(ptr(), "number", value); }
  public String getNumber() { return H.str(ptr(), "number"); }
}
