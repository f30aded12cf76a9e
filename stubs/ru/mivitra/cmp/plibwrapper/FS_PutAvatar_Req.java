// Stand-in for the native plib client, written from the project's callers: wrapper class FS_PutAvatar_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class FS_PutAvatar_Req extends FS_PutFile_Req {
  protected FS_PutAvatar_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public FS_PutAvatar_Req() { this(H.create("FS_PutAvatar_Req"), true); }
  public FS_PutAvatar_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "FS_PutAvatar_Req"), true); }
}
