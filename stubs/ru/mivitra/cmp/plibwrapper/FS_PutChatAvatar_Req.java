// Stand-in for the native plib client, written from the project's callers: wrapper class FS_PutChatAvatar_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class FS_PutChatAvatar_Req extends FS_PutFile_Req {
  protected FS_PutChatAvatar_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public FS_PutChatAvatar_Req() { this(H.create("FS_PutChatAvatar_Req"), true); }
  public FS_PutChatAvatar_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "FS_PutChatAvatar_Req"), true); }
  public void setChat_id(long value) { H.set(ptr(), "chat_id", value); }
  public long getChat_id() { return H.i64(ptr(), "chat_id"); }
}
