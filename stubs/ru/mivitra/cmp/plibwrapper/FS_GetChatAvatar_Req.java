// Stand-in for the native plib client, written from the project's callers: wrapper class FS_GetChatAvatar_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class FS_GetChatAvatar_Req extends FS_GetFile_Req {
  protected FS_GetChatAvatar_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public FS_GetChatAvatar_Req() { this(H.create("FS_GetChatAvatar_Req"), true); }
  public FS_GetChatAvatar_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "FS_GetChatAvatar_Req"), true); }
  public void setChat_id(long value) { H.set(ptr(), "chat_id", value); }
  public long getChat_id() { return H.i64(ptr(), "chat_id"); }
}
